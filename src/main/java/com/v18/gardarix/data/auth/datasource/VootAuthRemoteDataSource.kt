/*
 * Declares the suspending remote calls for a second OTP sign-in flow keyed by country code and
 * mobile number, plus user sign-up, each returning a typed body in a VCResponse.
 */
package com.v18.gardarix.data.auth.datasource

import com.v18.gardarix.data.auth.datasource.request.voot.VootUserSignUpRequest
import com.v18.gardarix.data.auth.datasource.response.voot.VootResendOtpResponse
import com.v18.gardarix.data.auth.datasource.response.voot.VootSendOtpResponse
import com.v18.gardarix.data.auth.datasource.response.voot.VootUserSignUpResponse
import com.v18.gardarix.data.auth.datasource.response.voot.VootVerifyOtpResponse
import com.v18.gardarix.network.model.VCResponse

interface VootAuthRemoteDataSource {

    /**
     * deviceType may be null.
     */
    suspend fun sendOtp(
        relativePath: String,
        countryCode: String,
        mobileNumber: String,
        deviceType: String?
    ): VCResponse<VootSendOtpResponse>

    /**
     * The OTP is nullable, so callers may invoke this without a code.
     */
    suspend fun verifyOtp(
        relativePath: String,
        countryCode: String,
        mobileNumber: String,
        otp: String?
    ): VCResponse<VootVerifyOtpResponse>

    suspend fun resendOtp(
        relativePath: String,
        countryCode: String,
        mobileNumber: String
    ): VCResponse<VootResendOtpResponse>

    /**
     * The whole request, which may be null, is passed as one object, and no path parameter is
     * taken.
     */
    suspend fun userSignUp(userSignUpRequest: VootUserSignUpRequest?): VCResponse<VootUserSignUpResponse>

}
