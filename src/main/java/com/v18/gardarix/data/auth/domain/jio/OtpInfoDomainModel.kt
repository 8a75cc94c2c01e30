/*
 * Holds one nullable provider string, nested in VerifyOtpDomainModel's otpInfo field.
 */
package com.v18.gardarix.data.auth.domain.jio

data class OtpInfoDomainModel(
    val provider: String?
)
