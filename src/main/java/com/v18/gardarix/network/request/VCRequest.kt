/*
 * Collects an API call's method, URL, path, headers, query values, body and tag through a chained
 * builder, then fixes them in a VCRequest that VCApiService executes. The builder's maps are
 * handed over as the same objects, not copied. Cache, client and pinning settings are read from
 * VCNetworkManager's global config when the request is created, so a later config change does not
 * reach a request already built.
 */
package com.v18.gardarix.network.request

import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.internal.VCRetrofitHelper
import com.v18.gardarix.network.internal.service.VCApiService
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse
import com.v18.gardarix.network.type.CacheStrategyType
import java.lang.reflect.Type

/**
 * One API call as built by a request builder; VCApiService reads it to make the Retrofit call.
 * method: 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE, 4 = PATCH.
 */
class VCRequest private constructor(builder: RequestBuilder<*>, val responseType: Type?) {
    val method: Int = builder.method
    val url: String = builder.url
    val urlPath: String? = builder.urlPath
    /**
     * This is the builder's own map object, so a change through either one shows in the other.
     */
    val headerMap: MutableMap<String, String> = builder.headerMap
    val queryParameterMap: MutableMap<String, String> = builder.queryParameterMap
    val requestBodyMap: MutableMap<String, String> = HashMap()
    val requestBody: VCGenericRequestBody<*>? = builder.requestBody
    val isUseCommonHeaders: Boolean = builder.isUseCommonHeaders
    val isUseCommonQueryParameters: Boolean = builder.isUseCommonQueryParameters
    val tag: Any? = builder.tag
    val cacheStrategyType: CacheStrategyType = VCNetworkManager.apiConfigBuilder.cacheStrategyType
    val retrofitClientType: VCRetrofitHelper.RetrofitClientType = VCNetworkManager.apiConfigBuilder.retrofitClientType
    val pinningEnabled: Boolean = VCNetworkManager.apiConfigBuilder.isPinningEnabled

    /**
     * B is the concrete builder type, so each setter can return this as B and a chain such as
     * addHeader then setPath keeps the concrete type. The unchecked cast holds because each
     * subclass passes itself as B.
     */
    @Suppress("UNCHECKED_CAST")
    abstract class RequestBuilder<B : RequestBuilder<B>>(internal val method: Int, internal val url: String) {
        internal var urlPath: String? = null
        internal val headerMap: MutableMap<String, String> = HashMap()
        internal val queryParameterMap: MutableMap<String, String> = HashMap()
        internal var requestBody: VCGenericRequestBody<*>? = null
        /**
         * Common headers and query parameters are on by default; a caller switches them off per
         * request.
         */
        internal var isUseCommonHeaders = true
        internal var isUseCommonQueryParameters = true
        internal var tag: Any? = null

        /**
         * Passing null clears a path that was set earlier.
         */
        fun setPath(relativeUrlPath: String?): B {
            urlPath = relativeUrlPath
            return this as B
        }

        fun addHeader(key: String, value: String): B {
            headerMap[key] = value
            return this as B
        }

        fun addHeaders(headers: Map<String, String?>?): B {
            // A null map is ignored and null values are dropped; an existing key is overwritten,
            // so the last value added wins.
            headers?.forEach { (key, value) -> if (value != null) headerMap[key] = value }
            return this as B
        }

        fun addQueryParameter(key: String, value: String): B {
            queryParameterMap[key] = value
            return this as B
        }

        fun addQueryParameters(query: Map<String, String?>?): B {
            // Same rules as addHeaders: a null map or value adds nothing, and a later key replaces
            // an earlier one.
            query?.forEach { (key, value) -> if (value != null) queryParameterMap[key] = value }
            return this as B
        }

        fun useCommonHeaders(useCommonHeaders: Boolean): B {
            isUseCommonHeaders = useCommonHeaders
            return this as B
        }

        fun useCommonQueryParameters(useCommonQueryParameters: Boolean): B {
            isUseCommonQueryParameters = useCommonQueryParameters
            return this as B
        }

        fun setBody(genericRequestBody: VCGenericRequestBody<*>): B {
            requestBody = genericRequestBody
            return this as B
        }

        fun setTag(tag: Any?): B {
            this.tag = tag
            return this as B
        }

        /**
         * Sends the request and parses a successful body into cls.
         */
        suspend fun <T> getResponse(cls: Type): VCResponse<T> = VCApiService.execute(VCRequest(this, cls))
    }

    /**
     * Each subclass only fixes its method number and passes itself as B; all setters come from
     * RequestBuilder.
     */
    class GetRequestBuilder(url: String) : RequestBuilder<GetRequestBuilder>(0, url)
    class PostRequestBuilder(url: String) : RequestBuilder<PostRequestBuilder>(1, url)
    class PutRequestBuilder(url: String) : RequestBuilder<PutRequestBuilder>(2, url)
    class DeleteRequestBuilder(url: String) : RequestBuilder<DeleteRequestBuilder>(3, url)
    class PatchRequestBuilder(url: String) : RequestBuilder<PatchRequestBuilder>(4, url)
}
