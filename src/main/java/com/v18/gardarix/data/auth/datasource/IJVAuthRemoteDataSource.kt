/*
 * Declares the remote calls for the sign-in and account flow: guest tokens, OTP and code login,
 * profiles, token refresh and logout, device and location lookup, watch history and nudges. Each
 * call is suspending and returns its typed body inside a VCResponse wrapper. Callers supply the
 * HTTP method, the relative path and every header or body value, so the interface fixes only each
 * call's parameters and response type.
 */
package com.v18.gardarix.data.auth.datasource

import com.v18.gardarix.data.auth.datasource.response.jio.GetOrCreateProfileResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVDeviceRangeResponseModel
import com.v18.gardarix.data.auth.datasource.response.jio.JVGuestTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVInteractivityTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVLocationResponseModel
import com.v18.gardarix.data.auth.datasource.response.jio.JVLoginCodeResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVLogoutUserResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVMaskCohortResponseModel
import com.v18.gardarix.data.auth.datasource.response.jio.JVNudgesResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVRefreshTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVRemoveWatchHistoryResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVSendOtpResponse
import com.v18.gardarix.data.auth.datasource.response.jio.VerifyOtpResponse
import com.v18.gardarix.data.favourites.datasource.response.FavouriteItemsResponse
import com.v18.gardarix.data.remote.model.partner.JVUpdateProfileResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

/**
 * Interface representing a remote data source for authentication operations in the GardaRix app.
 */
interface IJVAuthRemoteDataSource {
    /**
     * Unlike the later calls, this one takes no access or refresh token, only device and app
     * details plus a fresh-launch flag.
     */
    suspend fun guestToken(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceType: String,
        deviceId: String,
        os: String,
        deviceRange: String,
        adId: String,
        model: String,
        manufacturer: String,
        deviceCategory: String,
        isFreshLaunch: Boolean
    ): VCResponse<JVGuestTokenResponse>

    suspend fun sendOtp(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceType: String,
        os: String,
        accessToken: String,
        deviceId: String,
        mobileNumber: String
    ): VCResponse<JVSendOtpResponse>

    /**
     * The device type appears twice, as a header value and as a body value, so callers can send
     * different values for each.
     */
    suspend fun verifyOtp(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceTypeHeaderParam: String,
        os: String,
        accessToken: String,
        deviceId: String,
        consumptionDeviceName: String,
        platformName: String,
        androidId: String,
        deviceTypeBodyParam: String,
        mobileNumber: String,
        otp: String
    ): VCResponse<VerifyOtpResponse>

    /**
     * The code-login calls take no RestMethod and no token, only the device details.
     */
    suspend fun getLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String
    ): VCResponse<JVLoginCodeResponse>

    /**
     * Returns the same response type as verifyOtp, so both login paths give callers the same
     * result shape.
     */
    suspend fun verifyLoginCode(
        relativePath: String,
        deviceId: String,
        deviceType: String,
        code: String
    ): VCResponse<VerifyOtpResponse>

    /**
     * getProfile returns this same response type, so one parser can read either result.
     */
    suspend fun getOrCreateDefaultProfile(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String
    ): VCResponse<GetOrCreateProfileResponse>

    /**
     * Age is the only nullable value, and all other profile fields must be passed as strings, even
     * flags and lists such as isDefault, languages and genres.
     */
    suspend fun updateProfile(
        restMethod: RestMethod,
        relativePath: String,
        name: String,
        image: String,
        profileType: String,
        age: Int?,
        dob: String,
        gender: String,
        isDefault: String,
        languages: String,
        genres: String,
        ageRange: String,
        accessToken: String,
        profileId: String
    ): VCResponse<JVUpdateProfileResponse>

    /**
     * POST is the default method. Kotlin does not let overriding functions redeclare defaults, so
     * every implementation inherits it.
     */
    suspend fun getInteractivity(
        restMethod: RestMethod = RestMethod.POST,
        relativeUrlPath: String,
        appName: String,
        profileId: String,
        accessToken: String
    ): VCResponse<JVInteractivityTokenResponse>

    suspend fun getMaskCohort(
        restMethod: RestMethod,
        urlPath: String,
        accessToken: String,
        deviceId: String,
        profileId: String
    ): VCResponse<JVMaskCohortResponseModel>

    /**
     * Both refreshToken and logoutUser take the refresh token rather than an access token.
     */
    suspend fun refreshToken(
        restMethod: RestMethod,
        relativePath: String,
        appName: String,
        deviceId: String,
        refreshToken: String
    ): VCResponse<JVRefreshTokenResponse>

    suspend fun logoutUser(
        restMethod: RestMethod,
        relativeUrlPath: String,
        appName: String,
        deviceId: String,
        refreshToken: String
    ): VCResponse<JVLogoutUserResponse>

    suspend fun getDeviceRange(
        restMethod: RestMethod,
        relativeUrlPath: String,
        deviceRange: String,
        deviceId: String,
        model: String,
        manufacturer: String
    ): VCResponse<JVDeviceRangeResponseModel>

    /**
     * Takes only the method and path, with no token or device id.
     */
    suspend fun getLocation(
        restMethod: RestMethod,
        urlPath: String
    ): VCResponse<JVLocationResponseModel>

    suspend fun getProfile(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String
    ): VCResponse<GetOrCreateProfileResponse>

    /**
     * GET is the default here, and pageNumber selects the page of results.
     */
    suspend fun getContinueWatching(
        restMethod: RestMethod = RestMethod.GET,
        relativeUrlPath: String,
        profileId: String,
        accessToken: String,
        pageNumber: Int
    ): VCResponse<FavouriteItemsResponse>

    /**
     * DELETE is the default method, and a single content id names the entry to remove.
     */
    suspend fun removeWatchHistory(
        restMethod: RestMethod = RestMethod.DELETE,
        relativeUrlPath: String,
        accessToken: String,
        profileId: String,
        contentId: String
    ): VCResponse<JVRemoveWatchHistoryResponse>

    /**
     * Takes a ready-built header map instead of separate header values, so the caller decides
     * which headers are sent.
     */
    suspend fun nudgeService(
        restMethod: RestMethod,
        relativePath: String,
        headers: Map<String, String>,
        questionId: String,
        question: String,
        answer: String
    ): VCResponse<JVNudgesResponse>

}
