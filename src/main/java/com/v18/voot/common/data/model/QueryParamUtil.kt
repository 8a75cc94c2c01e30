/*
 * Builds fixed query parameters, Content-Version headers, and the guest request's headers and JSON
 * body, creating a fresh map or object on every call and keeping no state between calls.
 */
package com.v18.voot.common.data.model

import com.google.gson.JsonObject
import com.v18.gardarix.data.remote.util.JVAPIConstants

object QueryParamUtil {
    fun commonQueryParams(): Map<String, String> {
        return mapOf(
            "responseType" to "common",
            "devicePlatformType" to "androidtv"
        )
    }

    fun commonHeaders(): Map<String, String> {
        return mapOf("Content-Version" to JVAPIConstants.Headers.HEADER_CONTENT_VERSION_VALUE)
    }

    /**
     * Uses the same Content-Version key as commonHeaders, so merging both maps keeps only one
     * value.
     */
    fun BffHeaderVersion(): Map<String, String> {
        return mapOf("Content-Version" to "V7")
    }


    /**
     * A LinkedHashMap keeps model before manufacturer when iterated.
     */
    fun getGuestRequestHeaders(model: String, manufacture: String): Map<String, String> {
        return LinkedHashMap<String, String>().apply {
            put("model", model)
            put("manufacturer", manufacture)
        }
    }

    fun getGuestRequestBody(
        os: String,
        appName: String,
        deviceId: String,
        deviceType: String,
        adId: String,
        freshLaunch: Boolean
    ): JsonObject {
        return JsonObject().apply {
            addProperty("appName", appName)
            addProperty("os", os)
            addProperty("deviceType", deviceType)
            addProperty("deviceId", deviceId)
            addProperty("adId", adId)
            // freshLaunch is stored as a JSON boolean, not as a string.
            addProperty("freshLaunch", freshLaunch)
        }
    }

}
