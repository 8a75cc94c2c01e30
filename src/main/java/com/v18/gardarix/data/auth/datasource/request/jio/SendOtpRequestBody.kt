/*
 * Carries one required number, held as a string rather than a numeric type.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class SendOtpRequestBody(val number: String)
