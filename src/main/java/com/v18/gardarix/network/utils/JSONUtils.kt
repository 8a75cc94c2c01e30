/*
 * Turns an OkHttp response body into a Gson-parsed model, from either a Class or a full generic
 * Type. It returns null instead of throwing when the body is absent, empty or cannot be parsed.
 */
package com.v18.gardarix.network.utils

import android.text.TextUtils
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.ResponseBody

object JSONUtils {

    private val gson = Gson()

    /**
     * Generic Function, returns the parsed model of corresponding JSONString
     */
    @JvmStatic
    fun <T> parseResponse(responseBody: ResponseBody?, responseModel: Class<*>?): T? {
        try {
            if (responseBody != null) {
                // string() consumes the body, so the caller cannot read it again after this call,
                // whether or not parsing succeeds.
                val strJSON = responseBody.string()
                if (!TextUtils.isEmpty(strJSON)) {
                    return gson.fromJson(strJSON, responseModel as Type?) as T?
                }
            }
        } catch (throwable: Throwable) {
            VCLogUtil.printError("parseResponse:::", throwable)
        }
        return null
    }



    /**
     * Generic Function, returns the parsed model of corresponding JSONString
     */
    fun <T> parseResponse(responseBody: ResponseBody?, responseType: Type?): T? {
        try {
            // Unlike the Class overload, a null type returns null here before the body is read.
            if (responseBody != null && responseType != null) {
                val strJSON = responseBody.string()
                if (!TextUtils.isEmpty(strJSON)) {
                    return gson.fromJson(strJSON, responseType) as T?
                }
            }
        } catch (throwable: Throwable) {
            VCLogUtil.printError("parseResponse:::", throwable)
        }
        return null
    }
}
