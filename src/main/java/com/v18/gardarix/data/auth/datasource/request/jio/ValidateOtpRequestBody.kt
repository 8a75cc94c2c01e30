/*
 * Combines a DeviceInfo value with the required number and otp strings.
 */
package com.v18.gardarix.data.auth.datasource.request.jio

data class ValidateOtpRequestBody(val deviceInfo: DeviceInfo, val number: String, val otp: String)
