/*
 * Holds the country code and mobile number for requesting a new OTP, with otpVersion defaulting to
 * "v2".
 */
package com.v18.gardarix.data.auth.datasource.request.voot

data class ResendOtpRequestBody(
    val countryCode: String,
    val mobile: String,
    val otpVersion: String= "v2"
)
