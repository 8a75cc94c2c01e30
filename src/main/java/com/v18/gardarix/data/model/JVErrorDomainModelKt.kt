/*
 * Turns a network VCError into domain error models, logging the code and raw body first. The three
 * parsers share one path: an empty or null raw body yields the error's code with the default
 * "Server Error" message. Otherwise the body is parsed with a Gson type token into an
 * endpoint-specific response, which that endpoint's mapper turns into a JVErrorDomainModel.
 * toFatalErrorModel skips parsing and keeps the raw body as is.
 */
@file:JvmName("JVErrorDomainModelKt")

package com.v18.gardarix.data.model

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.auth.datasource.response.JVGenericErrorResponse
import com.v18.gardarix.data.mapper.error.JVAuthErrorModelMapper
import com.v18.gardarix.data.mapper.error.JVHttpErrorModelMapper
import com.v18.gardarix.data.mapper.error.JVSubscriptionErrorModelMapper
import com.v18.gardarix.data.model.entitlement.JVSubscriptionErrorResponse
import com.v18.gardarix.data.remote.model.content.error.JVHttpErrorResponse
import com.v18.gardarix.data.remote.util.JVDataConsts
import com.v18.gardarix.data.util.JVAPIUtils
import com.v18.gardarix.network.model.VCError

fun VCError.parseAuthAPIErrorModel(): JVErrorDomainModel {
    Log.e(JVDataConsts.LOG_TAG_DATA, "Auth Error response : Code : $code , res : $rawError")
    val mapper = JVAuthErrorModelMapper()
    // The isNullOrEmpty check is what makes the !! below hold, since rawError is non-null and
    // non-empty in this branch.
    return if (!rawError.isNullOrEmpty()) {
        try {
            val errorBody: JVGenericErrorResponse? =
                JVAPIUtils.parseResponse(
                    rawError!!,
                    object : TypeToken<JVGenericErrorResponse>() {}.type
                )
            // A null parse result keeps the error code and uses the raw body as the message.
            errorBody?.let {
                Log.d(JVDataConsts.LOG_TAG_DATA, "before map -> $it")
                mapper.mapNetworkToDomainModel(it)
            } ?: run { JVErrorDomainModel(code, message = rawError) }
        } catch (e: Exception) {
            // Any parse or mapping exception becomes the same code-plus-raw-body model.
            JVErrorDomainModel(code, message = rawError)
        }
    } else JVErrorDomainModel(code, message = JVDomainError.DEFAULT_ERROR)
}


fun VCError.parseHttpErrorModel(): JVErrorDomainModel {
    Log.e(JVDataConsts.LOG_TAG_DATA, "Http Error response : Code : $code , res : $rawError")
    val mapper = JVHttpErrorModelMapper()
    return if (!rawError.isNullOrEmpty()) {
        val errorBody: JVHttpErrorResponse? =
            JVAPIUtils.parseResponse(
                rawError!!,
                object : TypeToken<JVHttpErrorResponse>() {}.type
            )
        // Unlike the auth parser, a null parse drops the code and body for the shared
        // defaultFatalError with code UNKNOWN, and exceptions from parsing or mapping are not
        // caught here.
        errorBody?.let { mapper.mapNetworkToDomainModel(it) } ?: JVDomainError.defaultFatalError
    } else JVErrorDomainModel(code, message = JVDomainError.DEFAULT_ERROR)
}
fun VCError.parseSubscriptionAPIErrorModel(): JVErrorDomainModel {
    Log.e(JVDataConsts.LOG_TAG_DATA, "Subs response : Code : $code , res : $rawError")
    val mapper = JVSubscriptionErrorModelMapper()
    return if (!rawError.isNullOrEmpty()) {
        val errorBody =
            JVAPIUtils.parseResponse<JVSubscriptionErrorResponse?>(
                rawError!!,
                object : TypeToken<JVSubscriptionErrorResponse>() {}.type
            )
        // Same fallback as the HTTP parser: defaultFatalError, code -1.
        errorBody?.let { mapper.mapNetworkToDomainModel(it) } ?: JVDomainError.defaultFatalError
    } else JVErrorDomainModel(code, message = JVDomainError.DEFAULT_ERROR)
}

fun VCError.toFatalErrorModel(): JVFatalErrorDomainModel {
    return JVFatalErrorDomainModel(code, rawError)
}
