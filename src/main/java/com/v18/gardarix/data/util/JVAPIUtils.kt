/*
 * Helpers for network calls. They build query parameters and header maps for content requests and
 * a JSON body for token refresh. They also build an OkHttp POST request from a header map and
 * parse responses with Gson. A set of checks reads HTTP status codes to decide whether a token is
 * invalid or expired. buildRequest drops header entries whose value is null, so maps with nullable
 * values can be passed to it directly.
 */
package com.v18.gardarix.data.util

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.v18.gardarix.data.remote.util.JVAPIConstants
import com.v18.gardarix.data.remote.util.JVDataConsts.LOG_TAG_TOKEN
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object JVAPIUtils {

    /**
     * A null pageSize still puts the pageSize key in the map, with a null value.
     */
    fun getTvHomeRecommendationParams(pageSize: Long?): MutableMap<String, String?> {
        val params: MutableMap<String, String?> = HashMap()
        params["responseType"] = "common"
        params["pageSize"] = pageSize?.toString()
        return params
    }

    /**
     * Returns null both for an empty string and for any exception thrown while parsing, so a null
     * result does not show which case happened. The returned value is not checked against
     * responseType.
     */
    fun <T> parseResponse(jsonString: String, responseType: Type): T? {
        return try {
            if (jsonString.isNotEmpty()) {
                Gson().fromJson<T>(jsonString, responseType)
            } else {
                null
            }
        } catch (e: Throwable) {
            Log.d("JVAPIUtils", "Error response parse Error")
            null
        }
    }

    fun buildRequest(
        tokenUrl: String, headers: Map<String, String?>, bodyRequest: String
    ): Request {
        val requestBody =
            bodyRequest.toRequestBody("application/json".toMediaTypeOrNull())

        // Headers with null values are skipped instead of being sent.
        val request: Request = Request.Builder().apply {
            for ((key, value) in headers) {
                if (value != null) {
                    header(key, value)
                }
            }
        }.post(requestBody)
            .url(tokenUrl).build()

        Log.d(
            LOG_TAG_TOKEN,
            "Building request body :  : ${request.body} "
        )
        Log.d(
            LOG_TAG_TOKEN,
            "Building request Url :  : ${request.url} "
        )
        // Only header names are logged, values may carry tokens
        Log.d(
            LOG_TAG_TOKEN,
            "Building request  Header : ${request.headers.names()} "
        )

        return request
    }

    /**
     * True for codes 400, 401 and 1899; errorBody is not read.
     */
    private fun isAccessTokenNotValid(
        code: Int,
        errorBody: String,
    ): Boolean {
        return (400 == code || 401 == code || 1899 == code)
    }

    /**
     * Only 400 and 401 count as an invalid refresh token.
     */
    fun isRefreshTokenNotValid(
        code: Int,
    ): Boolean {
        return (400 == code || 401 == code)
    }

    /**
     * Only code 419 counts as expired; errorBody is not read, and only the code is logged.
     */
    fun isTokenExpired(
        code: Int,
        errorBody: String,
    ): Boolean {
        Log.e(LOG_TAG_TOKEN, "isTokenExpiredForPlayerService  $code ")
        return (419 == code)
    }

    fun getRefreshTokenRequestBodyString(
        appName: String, deviceId: String,
        refreshToken: String?
    ): String {
        val json = JsonObject()
        json.addProperty("appName", appName)
        json.addProperty("deviceId", deviceId)
        // A null or empty refresh token leaves that key out, so the body holds only appName and
        // deviceId.
        if (refreshToken != null && refreshToken.isNotEmpty()) {
            Log.d(LOG_TAG_TOKEN, " Refresh Token added")
            json.addProperty("refreshToken", refreshToken)
        }
        return json.toString()
    }

    fun getInitialHeaders(isUserEntitlementActive: Boolean, contentVersion: String): Map<String, String?> {
        val headers1: MutableMap<String, String?> = HashMap()
        headers1["Content-Version"] = contentVersion
        // The usertype header is set to the SVOD constant for an active entitlement and to the
        // AVOD constant otherwise.
        if (isUserEntitlementActive)
            headers1["usertype"] = JVAPIConstants.HEADER_USER_TYPE_VALUE_SVOD
        else
            headers1["usertype"] = JVAPIConstants.HEADER_USER_TYPE_VALUE_AVOD
        return headers1
    }

    fun getHeaderParams(
        isUserTray: Boolean?,
        isUserLoggedIn: Boolean?,
        accessToken: String?
    ): Map<String, String?> {
        val headers1: MutableMap<String, String?> = HashMap()
        headers1["Content-Version"] = JVAPIConstants.Headers.HEADER_CONTENT_VERSION_VALUE
        // The token header is added only for user trays. A logged-in user sends their token, or no
        // token header if it is null or empty. Otherwise the fixed placeholder value is sent. A
        // null flag behaves like false: a null isUserTray adds no token, and a null isUserLoggedIn
        // sends the placeholder.
        if (isUserTray == true) {
            if (isUserLoggedIn == true) {
                if (!accessToken.isNullOrEmpty()) {
                    headers1["accessToken"] = accessToken
                }
            } else {
                headers1["accessToken"] = "dummy"
            }
        }
        return headers1
    }

}
