/*
 * Re-sends a failed authenticated request after refreshing the access token when the
 * authentication service reports the token as expired. The original request is sent first, and its
 * failed response is inspected. Refresh work runs under one lock shared by every instance, so
 * concurrent failures refresh once. Later threads notice the changed token and only repeat their
 * request with it. Whatever response was last assigned is returned, including when any step
 * throws.
 */
package com.v18.gardarix.network.internal.interceptors

import android.text.TextUtils
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.service.VCAuthenticationService
import com.v18.gardarix.network.service.VCTVAuthenticationService
import com.v18.gardarix.network.utils.VCLogUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Authentication interceptor to update and refresh access and refresh token when
 * an authenticated REST API fails because of an expired access token
 */
internal class VCAuthInterceptor : Interceptor {

    companion object {
        private val TAG = VCAuthInterceptor::class.java.simpleName
        /**
         * Shared across all instances so only one thread at a time compares, refreshes and saves
         * tokens.
         */
        private val LOCK: Any = Any()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)
        try {
            val authenticationService = VCNetworkManager.authenticationService
            // Without an authentication service, or on a 2xx response, the first response is
            // returned untouched.
            if (authenticationService != null && !response.isSuccessful) {
                VCLogUtil.print(TAG, "API failure, response.isSuccessful(): " + response.isSuccessful + " Request URL: " + originalRequest.url)
                // peekBody copies the body, so the original response body stays readable for the
                // caller.
                if (authenticationService.isAccessTokenExpired(
                        originalRequest.url.toString(),
                        response.code,
                        response.peekBody(Long.MAX_VALUE).string()
                    )
                ) {
                    VCLogUtil.print(TAG, "access token not valid, Request URL: " + originalRequest.url)
                    synchronized(LOCK) {
                        // Proceeds to a refresh only while the locally stored refresh token is
                        // still usable; otherwise the request is re-sent unchanged.
                        if (!authenticationService.isLocalRefreshTokenNotValid()) {
                            // The request counts as a Jio request when its full URL is contained
                            // in what getJioUrl or getPartnerPlaybackUrl return; this picks the
                            // header that carries the token.
                            val isJioApiError =
                                authenticationService.getJioUrl().contains(originalRequest.url.toString()) ||
                                        authenticationService.getPartnerPlaybackUrl().contains(originalRequest.url.toString())

                            val headerToken = if (isJioApiError) originalRequest.header("voottoken")
                            else originalRequest.header("accesstoken")

                            VCLogUtil.print(TAG, "Interceptor : isJio API error $isJioApiError")
                            // handle scenario to refresh token and request only when previous token is same and not changed.
                            if (!TextUtils.isEmpty(headerToken) && headerToken == authenticationService.getCurrentAccessToken()) {
                                VCLogUtil.print(TAG, "intercept: Tokens are same !!")
                                // The failed body is buffered and the response rebuilt around it,
                                // so the value returned stays readable if the refresh fails or no
                                // new token is produced.
                                val failedBody = response.peekBody(Long.MAX_VALUE)
                                response.close()
                                response = response.newBuilder().body(failedBody).build()
                                // On the Jio TV platform with a logged-in Jio user, the Jio
                                // identity is fetched and saved before the token refresh; the cast
                                // assumes the service is a VCTVAuthenticationService there.
                                if (VCNetworkManager.apiConfigBuilder.platform == "voot-tv-jio" && (authenticationService as VCTVAuthenticationService).isJioUserLoggedIn()) {
                                    VCLogUtil.print(TAG, "JIO identity call")
                                    val jioUserIdentityRequest =
                                        (authenticationService as VCTVAuthenticationService).getJioUserIdentityRequest()
                                    if (jioUserIdentityRequest != null) {
                                        val jioIdentityResponse =
                                            chain.proceed(jioUserIdentityRequest)
                                        if (jioIdentityResponse.isSuccessful) (authenticationService as VCTVAuthenticationService).saveJioUserIdentityResponse(
                                            jioIdentityResponse.body
                                        )
                                    }
                                }
                                VCLogUtil.print(TAG, "Getting Refresh token request !!!")
                                // The non-null assertion below throws if no refresh request is
                                // available; the catch block then returns the buffered failed
                                // response.
                                val refreshTokenRequest: Request =
                                    authenticationService.getRefreshTokenRequest()
                                VCLogUtil.print(
                                    TAG, String.format(
                                        "refresh token Sending request %s %n%s",
                                        refreshTokenRequest!!.url, refreshTokenRequest.headers
                                    )
                                )
                                val newResponse: Response
                                newResponse = chain.proceed(refreshTokenRequest)
                                // The refresh response is read with peekBody and closed once the
                                // token is saved.
                                if (newResponse!!.isSuccessful) {
                                    VCLogUtil.print(TAG, "Refresh token success  !!!")
                                    // Saving the refresh response yields the new access token used
                                    // to rebuild the original request.
                                    val access_token =
                                        authenticationService.saveRefreshTokenResponse(
                                            newResponse.peekBody(Long.MAX_VALUE)
                                        )
                                    newResponse.close()
                                    VCLogUtil.print(TAG, "refresh token success: New token saved")
                                    // Repeat the request with new token
                                    if (access_token != null && !TextUtils.isEmpty(access_token)) {
                                        val finalRequest = updateOriginalRequest(
                                            isJioApiError,
                                            originalRequest,
                                            access_token
                                        )
                                        VCLogUtil.print(
                                            TAG, String.format(
                                                "Sending originalRequest %s  %n%s",
                                                finalRequest!!.url, finalRequest.headers
                                            )
                                        )
                                        // The first failed response, already closed, is replaced.
                                        response = chain.proceed(finalRequest)
                                    }
                                } else {
                                    // A refresh token judged invalid from the refresh response's
                                    // code and body triggers a logout with the response body.
                                    if (authenticationService.isRefreshTokenNotValid(
                                            newResponse.code,
                                            newResponse.peekBody(Long.MAX_VALUE).string()
                                        )
                                    ) {
                                        VCLogUtil.print(
                                            TAG,
                                            "refresh token intercept: refreshAccessToken: API failure"
                                        )
                                        val responseBody = newResponse.body
                                        authenticationService.doLogoutOnTokenExpiry(
                                            true,
                                            responseBody?.string()
                                        )
                                    } else {
                                        VCLogUtil.print(
                                            TAG,
                                            "refresh token intercept: refreshAccessToken: proceed originalRequest"
                                        )
                                    }
                                    // Whether or not a logout happened, the original request is
                                    // re-sent with its old token.
                                    response = chain.proceed(originalRequest)
                                }
                            } else {
                                // The header token differed from the current one, meaning another
                                // thread already refreshed while this one waited for the lock, so
                                // the request is repeated with the current token; if that token is
                                // null, the first response is returned.
                                val accessToken = authenticationService.getCurrentAccessToken()
                                if (accessToken != null) {
                                    val finalRequest = updateOriginalRequest(
                                        isJioApiError,
                                        originalRequest,
                                        accessToken
                                    )
                                    response = chain.proceed(finalRequest)
                                }
                            }
                        } else {
                            VCLogUtil.print(TAG, "local access and refresh tokens are not valid")
                            // Re-sent unchanged, so the server decides the outcome with the same
                            // credentials.
                            response = chain.proceed(originalRequest)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure, including a failing cast or assertion, is logged and the latest
            // response is returned instead of being thrown.
            VCLogUtil.printError(TAG, t.message, t)
        }
        return response
    }

    /**
     * This method is used to update the original request with new token
     *
     * @param isJioApiError is this jio api failure
     * @param originRequest the original from retrofit
     * @param token_str you get after refreshing the token
     * @return http requests
     */
    private fun updateOriginalRequest(
        isJioApiError: Boolean,
        originRequest: Request, token_str: String?
    ): Request {
        VCLogUtil.print(TAG, "Updating original request Header with new access token ")
        // Builds a copy of the request; header replaces any existing value under that name, so the
        // stale token is not sent alongside the new one.
        val newRequest = originRequest.newBuilder()
        // With a null or empty token, the copy is returned with its original headers.
        if (!TextUtils.isEmpty(token_str)) {
            if (isJioApiError) {
                newRequest.header("voottoken", "$token_str")
            } else {
                newRequest.header("accesstoken", "$token_str")
            }
        }
        return newRequest.build()
    }
}
