/*
 * Supplies the network layer's token-refresh contract from a JVDataConfig and the shared
 * JVDataManager state. The network layer asks getRefreshTokenRequest for a request, which builds
 * either a guest-login call or a refresh-token call depending on JVDataManager.isGuest. It then
 * passes the response to saveRefreshTokenResponse, which parses it using the same flag and stores
 * the token in JVDataManager and, through clientInteractor, on the client. Expiry checks are
 * delegated to JVAPIUtils, and fatal errors are forwarded to clientInteractor.onApiError. Both
 * halves read isGuest, so changing it between building a request and saving its response would
 * parse the body with the wrong type.
 */
package com.v18.gardarix.data

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.auth.datasource.response.jio.JVGuestTokenResponse
import com.v18.gardarix.data.auth.datasource.response.jio.JVRefreshTokenResponse
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.toFatalErrorModel
import com.v18.gardarix.data.remote.util.JVDataConsts
import com.v18.gardarix.data.util.JVAPIUtils
import com.v18.gardarix.network.model.VCError
import com.v18.gardarix.network.service.VCAuthenticationService
import okhttp3.Request
import okhttp3.ResponseBody

class VCAuthenticationServiceImpl(val jvDataConfig: JVDataConfig) : VCAuthenticationService {


    override fun getAuthUrl(): String? = jvDataConfig.authUrl

    override fun getRefreshTokenUrl(): String? = jvDataConfig.refreshTokenUrl

    override fun getRecommendationUrl(): String? = jvDataConfig.recommendationUrl

    override fun getSubscriptionUrl(): String? = jvDataConfig.subscriptionUrl

    override fun getPsApiUrl(): String? = jvDataConfig.cmsUrl

    /**
     * Always returns an empty list, never null.
     */
    override fun getJioUrl(): List<String> {
        return emptyList()
    }

    override fun getPartnerPlaybackUrl(): List<String> = jvDataConfig.playbackUrl

    /**
     * Reads the shared in-memory token that saveRefreshTokenResponse overwrites after every
     * refresh.
     */
    override fun getCurrentAccessToken(): String? = JVDataManager.accessToken

    override fun getRefreshTokenHeaderParams(): Map<String, String> {
        // add any header keys needed for Refresh Token
        return mapOf()
    }

    /**
     * The result is written to JVDataManager.accessToken even when it is null. A null body or a
     * response without authToken therefore clears the in-memory token, and
     * isLocalRefreshTokenNotValid then reports true.
     */
    override fun saveRefreshTokenResponse(responseBody: ResponseBody?): String? {
        val accessToken = if (JVDataManager.isGuest)
            saveGuestUserTokenResponse(responseBody)
        else
            saveLoggedUserRefreshTokenResponse(responseBody)
        JVDataManager.accessToken = accessToken

        // Guest tokens reach the client twice, because saveGuestUserTokenResponse has already
        // called saveAccessToken for them.
        accessToken?.let { JVDataManager.clientInteractor?.saveAccessToken(it) }

        return accessToken
    }

    override fun getRefreshTokenRequest(): Request {
        Log.d(JVDataConsts.LOG_TAG_TOKEN, "Request call for Refresh Token !!")
        return if (JVDataManager.isGuest)
            getGuestLoginRequest(jvDataConfig.guestTokenUrl)
        else
            getTokenRefreshRequest()
    }

    /**
     * requestUrl is only logged; the decision rests on the status code and the error body, with a
     * null body passed as an empty string.
     */
    override fun isAccessTokenExpired(requestUrl: String, code: Int, errorBody: String?): Boolean {
        Log.e(JVDataConsts.LOG_TAG_TOKEN,"isAccessTokenExpired URL ->  $requestUrl !!! ")
        Log.e(JVDataConsts.LOG_TAG_TOKEN,"isAccessTokenExpired  error  -> $errorBody !!! ")
        return JVAPIUtils.isTokenExpired(code, errorBody.orEmpty())
    }

    /**
     * Only checks that some access token is held in memory; the stored refresh token is not
     * examined.
     */
    override fun isLocalRefreshTokenNotValid(): Boolean {
        Log.e(JVDataConsts.LOG_TAG_TOKEN,"isLocalRefreshTokenNotValid !!  ")
        return JVDataManager.accessToken.isNullOrEmpty()
    }

    /**
     * Only the status code decides the result; the body is logged and otherwise ignored.
     */
    override fun isRefreshTokenNotValid(code: Int, body: String?): Boolean {
        Log.e(JVDataConsts.LOG_TAG_TOKEN,"isAccessTokenExpired code  $code !!! ")
        Log.e(JVDataConsts.LOG_TAG_TOKEN,"isAccessTokenExpired body  $body !!! ")
        return JVAPIUtils.isRefreshTokenNotValid(code)
    }

    /**
     * A null error is reported with JVDomainError.UNKNOWN and a null model. Nothing is reported
     * when clientInteractor is null.
     */
    override fun onFatalErrorEvent(
        error: VCError?,
        url: String?,
        method: String?
    ) {
        JVDataManager.clientInteractor?.onApiError(
            method,
            url,
            error?.code ?: JVDomainError.UNKNOWN,
            error?.toFatalErrorModel()
        )
    }

    override fun doLogoutOnTokenExpiry(value: Boolean, body: String?) {
        // Nothing to clear in this implementation.
    }

    private fun saveGuestUserTokenResponse(responseBody: ResponseBody?): String? {
        Log.d(JVDataConsts.LOG_TAG_TOKEN, "saveGuestUserTokenResponse  !!")
        // ResponseBody.string() reads the whole body and can be consumed only once, so the caller
        // must not have read it already.
        val guestUserTokenResponse: JVGuestTokenResponse? = responseBody?.let {
            JVAPIUtils.parseResponse(it.string(), object : TypeToken<JVGuestTokenResponse>() {}.type)
        }
        guestUserTokenResponse?.authToken?.let {
            JVDataManager.clientInteractor?.saveAccessToken(it)
        }
        return guestUserTokenResponse?.authToken
    }

    private fun saveLoggedUserRefreshTokenResponse(responseBody: ResponseBody?): String? {
        val refreshTokenResponse: JVRefreshTokenResponse? = responseBody?.let {
            JVAPIUtils.parseResponse(it.string(), object : TypeToken<JVRefreshTokenResponse>() {}.type)
        }
        return refreshTokenResponse?.authToken
    }

    /**
     * Sends the app name, device id and stored refresh token in a body string built by JVAPIUtils.
     * A missing refresh URL is passed on as an empty string.
     */
    private fun getTokenRefreshRequest(): Request {
        val requestBody: String = JVAPIUtils.getRefreshTokenRequestBodyString(
            appName = jvDataConfig.appName,
            deviceId = jvDataConfig.deviceId,
            refreshToken = JVDataManager.refreshToken
        )
        var refreshTokenUrl = getRefreshTokenUrl()

        refreshTokenUrl = refreshTokenUrl ?: ""
        Log.d(JVDataConsts.LOG_TAG_TOKEN, "Prepare Request for token URL $refreshTokenUrl!!")

        // The accessToken value may be null here when no token is held yet.
        val headers = mapOf(
            "accessToken" to getCurrentAccessToken(),
            "Content-Type" to "application/json"
        )
        return  JVAPIUtils.buildRequest(
                tokenUrl = refreshTokenUrl,
                headers = headers,
                bodyRequest = requestBody)

    }

    private fun getGuestLoginRequest(guestTokenUrl: String): Request {
        Log.d(JVDataConsts.LOG_TAG_TOKEN, "Prepare Guest Login Request for token URL $guestTokenUrl!!")

        // Uses the client's body, or an empty JsonObject when there is no clientInteractor or it
        // returns null; toString then yields "{}".
        val requestBody: JsonElement? = JVDataManager.clientInteractor?.getGuestLoginBody() ?: JsonObject()
        // apply mutates the map the client returned. accessToken is added only when a token
        // exists, and it replaces any client value under that key.
        val headers = (JVDataManager.clientInteractor?.getGuestLoginHeaders() ?: mutableMapOf()).apply {
            getCurrentAccessToken()?.let { put("accessToken", it) }
        }
        // Only the header names are logged; the values carry the access token.
        Log.d(JVDataConsts.LOG_TAG_TOKEN, "headers received from client  ${headers.keys}")

        val request = JVAPIUtils.buildRequest(
            tokenUrl = guestTokenUrl,
            headers = headers,
            bodyRequest = requestBody.toString())
        return request
    }

}
