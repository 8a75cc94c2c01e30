/*
 * Holds the country code, mobile number and entered OTP for validation; none has a default, so all
 * must be given.
 */
package com.v18.gardarix.data.auth.datasource.request.voot

data class VootValidateOtpRequestBody(
    val countryCode: String,
    val mobile: String,
    val otp: String
)
