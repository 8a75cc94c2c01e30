/*
 * Sends OTP and sign-up requests as POSTs through VCNetworkManager's builder, starting each one
 * from the baseUrl given at construction. Every method sets a path, turns off the manager's common
 * headers and common query parameters, and wraps its body with a Gson TypeToken of the body's
 * class. It then decodes the reply into a VCResponse through an anonymous TypeToken. The class
 * keeps no state besides baseUrl, so the calls need no set order.
 */
package com.v18.gardarix.data.auth.datasource.impl.voot

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.auth.datasource.VootAuthRemoteDataSource
import com.v18.gardarix.data.auth.datasource.request.voot.CheckUserRequestBody
import com.v18.gardarix.data.auth.datasource.request.voot.ResendOtpRequestBody
import com.v18.gardarix.data.auth.datasource.request.voot.VootUserSignUpRequest
import com.v18.gardarix.data.auth.datasource.request.voot.VootValidateOtpRequestBody
import com.v18.gardarix.data.auth.datasource.response.voot.VootResendOtpResponse
import com.v18.gardarix.data.auth.datasource.response.voot.VootSendOtpResponse
import com.v18.gardarix.data.auth.datasource.response.voot.VootUserSignUpResponse
import com.v18.gardarix.data.auth.datasource.response.voot.VootVerifyOtpResponse
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse

/**
 * baseUrl is fixed per instance, and every path below is resolved against it, so a different host
 * needs a new instance.
 */
class VootAuthRemoteDataSourceImpl(private val baseUrl: String) : VootAuthRemoteDataSource {
    override suspend fun resendOtp(relativePath: String, countryCode: String, mobileNumber: String): VCResponse<VootResendOtpResponse> {
        // Only these two OTP-sending calls add the ContentVersion and usertype headers, and they
        // must be added here because common headers are switched off.
        return VCNetworkManager.post(baseUrl)
            .setPath(relativePath)
            .addHeader("ContentVersion", "V5")
            .addHeader("usertype", "avod")
            .useCommonHeaders(false)
            .setBody(
                VCGenericRequestBody(
                    ResendOtpRequestBody(countryCode, mobileNumber),
                    TypeToken.get(ResendOtpRequestBody::class.java))
            )
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<VootResendOtpResponse>() {}.type)
    }

    /**
     * Builds a CheckUserRequestBody, so deviceType is passed by name as type and any other fields
     * of that body keep their defaults.
     */
    override suspend fun sendOtp(
        relativePath: String,
        countryCode: String,
        mobileNumber: String,
        deviceType: String
    ): VCResponse<VootSendOtpResponse> {
        return VCNetworkManager.post(baseUrl)
            .setPath(relativePath)
            .addHeader("ContentVersion", "V5")
            .addHeader("usertype", "avod")
            .useCommonHeaders(false)
            .setBody(
                VCGenericRequestBody(
                    CheckUserRequestBody(countryCode, mobileNumber, type = deviceType),
                    TypeToken.get(CheckUserRequestBody::class.java))
            )
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<VootSendOtpResponse>() {}.type)
    }

    /**
     * Unlike the other three calls, this one takes a ready-made request object instead of building
     * the body from separate fields.
     */
    override suspend fun userSignUp(
        userSignUpRequest: VootUserSignUpRequest
    ): VCResponse<VootUserSignUpResponse> {
        // The path is fixed to "sign-up", not taken from the caller, and no ContentVersion or
        // usertype header is sent.
        return VCNetworkManager.post(baseUrl)
            .setPath("sign-up")
            .useCommonHeaders(false)
            .setBody(
                VCGenericRequestBody(
                    userSignUpRequest,
                    TypeToken.get(VootUserSignUpRequest::class.java))
            )
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<VootUserSignUpResponse>() {}.type)
    }

    override suspend fun verifyOtp(
        relativePath: String,
        countryCode: String,
        mobileNumber: String,
        otp: String
    ): VCResponse<VootVerifyOtpResponse> {
        // The body carries countryCode, mobileNumber and otp in that order, and, as in sign-up, no
        // extra headers are added.
        return VCNetworkManager.post(baseUrl)
            .setPath(relativePath)
            .useCommonHeaders(false)
            .setBody(
                VCGenericRequestBody(
                    VootValidateOtpRequestBody(countryCode, mobileNumber, otp),
                    TypeToken.get(VootValidateOtpRequestBody::class.java))
            )
            .useCommonQueryParameters(false)
            .getResponse(object : TypeToken<VootVerifyOtpResponse>() {}.type)
    }
}
