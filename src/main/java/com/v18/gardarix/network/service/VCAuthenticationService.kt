package com.v18.gardarix.network.service

import com.v18.gardarix.network.model.VCError
import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Contract the network layer calls into for tokens, base URLs, refresh handling and forced logout;
 * each platform supplies its own implementation.
 */
interface VCAuthenticationService {
    /**
     * For platform specific implementations. The function returns the access token from it's session
     */
    fun getCurrentAccessToken(): String?

    /**
     * build refresh token request
     * @return Request
     */
    fun getRefreshTokenRequest(): Request

    /**
     * save response from refresh token
     * @param responseBody
     */
    @Throws(IOException::class)
    fun saveRefreshTokenResponse(responseBody: ResponseBody?): String?

    /**
     * For platform specific implementations.
     * Based on this flow, app is forced logout and sign in with fresh token
     * @param isCallLogoff if logout API will be called
     * @param partnerAuth partner specific token
     */
    fun doLogoutOnTokenExpiry(isCallLogoff: Boolean, partnerAuth: String?)

    /**
     * For platform specific implementations. The function returns the base URL of the API
     */
    fun getJioUrl(): List<String>

    /**
     * For platform specific implementations. The function returns the base URL of the API
     */
    fun getSubscriptionUrl(): String?

    /**
     * Returns a list of base URLs rather than one, like getJioUrl.
     */
    fun getPartnerPlaybackUrl(): List<String>

    fun getPsApiUrl(): String?

    fun getRecommendationUrl(): String?

    /**
     * For platform specific implementations. The function returns the refresh token URL of the API
     * @return String
     */
    fun getRefreshTokenUrl(): String?

    /**
     * For platform specific implementations. The function returns the refresh token request header params
     *
     * @return Map<String, String>
     */
    fun getRefreshTokenHeaderParams(): Map<String, String?>

    fun getAuthUrl(): String?

    /**
     * Decides from the failing request URL, HTTP code and error body whether the access token has
     * expired and a refresh should be tried.
     */
    fun isAccessTokenExpired(requestUrl: String, responseCode: Int, errorBody: String?): Boolean

    /**
     * Decides from a refresh call's error code and body whether the refresh token itself is
     * rejected, so no further refresh can help.
     */
    fun isRefreshTokenNotValid(errorCode: Int, errorBody: String?): Boolean

    /**
     * Checked without a network call, against what the platform holds locally.
     */
    fun isLocalRefreshTokenNotValid(): Boolean

    /**
     * Reports an error that the network layer cannot recover from; url and exception may be null.
     */
    fun onFatalErrorEvent(error: VCError?, url: String?, exception: String?)
}
