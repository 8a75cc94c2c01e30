/*
 * Every override goes through the private get helper and differs only in path, maps and the Gson
 * Type it requests. T is inferred from the declared return type and is not checked against the
 * Type argument, so when adding a call keep the TypeToken's class and the return type in step.
 */
package com.v18.gardarix.data.remote.datasource.impl

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.config.data.remote.model.CardLayoutDto
import com.v18.gardarix.data.config.data.remote.model.JVScaffoldDto
import com.v18.gardarix.data.config.data.remote.model.JVThemeDto
import com.v18.gardarix.data.remote.datasource.IJVConfigRemoteDataSource
import com.v18.gardarix.data.remote.model.config.JVAnalyticsEventsItem
import com.v18.gardarix.data.remote.model.config.JVMenuResponseModelDto
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCResponse
import java.lang.reflect.Type

/**
 * Reads the bff config documents from [url]; header and query maps are forwarded as given.
 */
class JVConfigRemoteDataSource(val url: String) : IJVConfigRemoteDataSource {

    /**
     * Starts a fresh builder from VCNetworkManager.get on the fixed base url, sets contentUrl as
     * the path, adds the header and query maps, and then asks getResponse for the given Type.
     */
    private suspend fun <T> get(
        contentUrl: String,
        headerParams: Map<String, String>?,
        queryParams: Map<String, String>?,
        type: Type
    ): VCResponse<T> = VCNetworkManager.get(url)
        .setPath(contentUrl)
        .addHeaders(headerParams)
        .addQueryParameters(queryParams)
        .getResponse(type)

    /**
     * The anonymous TypeToken subclass captures the exact class at runtime, so Gson knows which
     * DTO to build.
     */
    override suspend fun getCardAndLayout(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<CardLayoutDto> =
        get(contentUrl, headerParams, queryParams, object : TypeToken<CardLayoutDto>() {}.type)

    /**
     * Passes null for both maps, so this call never forwards headers or query parameters of its
     * own.
     */
    override suspend fun getAnalyticEvents(contentUrl: String): VCResponse<JVAnalyticsEventsItem> =
        get(contentUrl, null, null, object : TypeToken<JVAnalyticsEventsItem>() {}.type)

    override suspend fun getThemes(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<JVThemeDto> =
        get(contentUrl, headerParams, queryParams, object : TypeToken<JVThemeDto>() {}.type)

    override suspend fun getScaffolds(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<JVScaffoldDto> =
        get(contentUrl, headerParams, queryParams, object : TypeToken<JVScaffoldDto>() {}.type)

    override suspend fun getMenu(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<JVMenuResponseModelDto> =
        get(contentUrl, headerParams, queryParams, object : TypeToken<JVMenuResponseModelDto>() {}.type)
}
