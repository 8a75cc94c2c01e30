/*
 * Holds the country code, mobile number and type for a user check, with otpVersion defaulting to
 * "v2".
 */
package com.v18.gardarix.data.auth.datasource.request.voot

data class CheckUserRequestBody(
    val countryCode: String,
    val mobile: String,
    val otpVersion: String = "v2",
    val type: String
)
