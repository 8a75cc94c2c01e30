/*
 * Turns a VCRequest into a Retrofit call and folds the outcome into a VCResponse. execute checks
 * connectivity, the URL and the response type in that order, and returns an error response at the
 * first failure. Otherwise buildRequest merges the common headers and query parameters from
 * VCNetworkManager.apiConfigBuilder into the request, picks a Retrofit client and dispatches on
 * the method code. getApiResponse then parses a successful body into the response type, or turns a
 * failed or missing response into a VCError, so callers receive a VCResponse rather than an
 * exception.
 */
package com.v18.gardarix.network.internal.service

import android.text.TextUtils
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.internal.VCRetrofitHelper
import com.v18.gardarix.network.internal.rest.RetrofitApiService
import com.v18.gardarix.network.model.VCError
import com.v18.gardarix.network.model.VCResponse
import com.v18.gardarix.network.request.VCRequest
import com.v18.gardarix.network.utils.JSONUtils
import com.v18.gardarix.network.utils.VCLogUtil
import com.v18.gardarix.network.utils.VCUtility
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Response

/***
 * API executor class which will perform RESTFul requests to the backend APIs. This class will
 * handle prepare the basic components eg URL, API call, headers etc.
 */
internal object VCApiService {

    /**
     * Returns null in five cases: the URL is null, no Retrofit client could be built, the method
     * code is unknown, a PATCH has no body, or anything throws. getApiResponse turns each null
     * into the Invalid response error.
     */
    private suspend fun buildRequest(request: VCRequest): Response<ResponseBody>? {
        if (request.url == null) {
            return null
        } else {
            try {
                val urlBuilder = StringBuilder()
                // The final URL is the base URL with urlPath appended as is, with no separator
                // added. For example, base "base" and path "/items" give "base/items".
                urlBuilder.append(request.url)
                if (!TextUtils.isEmpty(request.urlPath)) {
                    urlBuilder.append(request.urlPath)
                }
                val url = urlBuilder.toString()

                var retrofitApiService: RetrofitApiService? = null
                val requestBody = request.requestBody
        
                val isCommonHeaders = request.isUseCommonHeaders
                if (isCommonHeaders) {
                    if (!VCNetworkManager.apiConfigBuilder.headerMap.isEmpty()) {
                        // putAll writes the common headers into the request's own map. A key
                        // present in both ends up with the common value, and the request object
                        // stays changed after the call.
                        request.headerMap.putAll(VCNetworkManager.apiConfigBuilder.headerMap)
                    }
                }

                val isCommonQueryParameters = request.isUseCommonQueryParameters
                if (isCommonQueryParameters) {
                    if (!VCNetworkManager.apiConfigBuilder.queryParams.isEmpty()) {
                        // Same merge as for headers: a common query parameter replaces a request
                        // value with the same name.
                        request.queryParameterMap.putAll(VCNetworkManager.apiConfigBuilder.queryParams)
                    }
                }
                
                if (VCRetrofitHelper.RetrofitClientType.OKHTTP_CUSTOM_TIMEOUT == request.retrofitClientType) {
                    // Custom-timeout requests get a client built with the connection, read and
                    // write timeouts from the shared config. The cache strategy is not passed to
                    // this client.
                    val customClient = VCRetrofitHelper.getCustomTimeOutClient(
                        request.url,
                        VCNetworkManager.apiConfigBuilder.connectionTimeout.toLong(),
                        VCNetworkManager.apiConfigBuilder.readRequestTimeout.toLong(),
                        VCNetworkManager.apiConfigBuilder.writeRequestTimeout.toLong(),
                        request.pinningEnabled
                    )
                    if (customClient != null) {
                        retrofitApiService = customClient.create(RetrofitApiService::class.java)
                    }
                } else {
                    // Every other client type uses the client for this URL and cache strategy.
                    // Both paths pass the request's pinning flag.
                    val retrofit = VCRetrofitHelper.getClient(
                        request.url,
                        request.cacheStrategyType,
                        request.pinningEnabled
                    )
                    if (retrofit != null) {
                        retrofitApiService = retrofit.create(RetrofitApiService::class.java)
                    }

                }
                if (!TextUtils.isEmpty(url) && retrofitApiService != null) {
                    val headerMap = request.headerMap
                    val queryMap = request.queryParameterMap
                    // 0 = GET, 1 = POST, 2 = PUT, 3 = DELETE, 4 = PATCH
                    return when (request.method) {
                        0 -> retrofitApiService.getRequest(url,headerMap , queryMap)
                        // POST picks its overload by priority: a body object first, then non-empty
                        // form fields, otherwise a POST with no body.
                        1 -> when {
                            requestBody != null -> retrofitApiService.postRequest(url, requestBody, headerMap, queryMap)
                            request.requestBodyMap.isNotEmpty() -> retrofitApiService.postRequestUrlEncoded(url, request.requestBodyMap, request.headerMap, request.queryParameterMap)
                            else -> retrofitApiService.postRequest(url, headerMap, queryMap)
                        }
                        2 -> when {
                            requestBody != null ->retrofitApiService.putRequest(url, requestBody, headerMap, queryMap)
                            else ->retrofitApiService.putRequest(url, headerMap, queryMap)
                        }

                        3 -> when {
                            requestBody != null -> retrofitApiService.deleteRequest(url, headerMap, queryMap, requestBody)
                            else ->retrofitApiService.deleteRequest(url, headerMap, queryMap)
                        }
                        4 -> when{
                            // PATCH is sent only with a body. Without one, no call is made and
                            // null is returned.
                            requestBody == null -> null
                            else -> retrofitApiService.patchRequest(url, requestBody, headerMap, queryMap)
                        }

                        else -> null
                    }
                }
            } catch (throwable: Throwable) {
                // Any failure while building or sending is only logged, and the method then falls
                // through to return null.
                VCLogUtil.printError(throwable.message, throwable)
            }
        }
        return null
    }

    /***
     * Response handler for the RESTful API call results.
     * @param callResponse Response<ResponseBody?> Result object which will be processed
     * @param responseType Type Expected response object type
     * @return VCResponse Final processed response after stripping.
     */
    private fun <T> getApiResponse(
        callResponse: Response<ResponseBody>?,
        responseType: Type
    ): VCResponse<T> {
        var apiResponse: VCResponse<T>
        try {
            VCLogUtil.print("Response data::$callResponse")

            // cacheResponse and networkResponse come from OkHttp's raw response. They show whether
            // the result came from the HTTP cache, the network, or both for a conditional request.
            if (callResponse != null) {
                if (callResponse.raw() != null) {
                    if (callResponse.raw().cacheResponse != null) {
                        VCLogUtil.print("Response from cache::${callResponse.raw().cacheResponse}")
                    }
                    if (callResponse.raw().networkResponse != null) {
                        VCLogUtil.print("Response from network::${callResponse.raw().networkResponse}")
                    }
                }
                val responseValue = callResponse.body()
                // isSuccessful covers status codes 200 to 299. Only then is the body parsed into
                // the requested type, and the cast to T is unchecked.
                if (callResponse.isSuccessful) {
                    val data = JSONUtils.parseResponse<T>(responseValue, responseType)
                    apiResponse = VCResponse.success(data as T)
                } else {
                    val vcError = VCUtility.getErrorResponse(callResponse, callResponse.code(), null)
                    apiResponse = VCResponse.error(vcError)
                }
            } else {
                apiResponse = VCResponse.error(
                    VCError(
                        126,
                        "Invalid response"
                    )
                )
            }
            return apiResponse
        } catch (throwable: Throwable) {
            // A parsing or other failure becomes an error response built from the throwable
            // instead of being thrown to the caller.
            apiResponse = VCResponse.error(VCUtility.getErrorResponse(null, throwable = throwable))
        }
        return apiResponse
    }

    /***
     * Execute a network request and return the processed response.
     * A response type is required. If not there the method will stop the execution and informs through the VCResponse object.
     * @param request VCRequest representing the request
     * @return VCResponse final result from the backend.
     */
    suspend fun <T> execute(request: VCRequest): VCResponse<T> {
        var apiResponse: VCResponse<T>
    
        // Connectivity is checked first, so with no network even a request with a bad URL reports
        // No internet connection.
        if (!VCUtility.isNetworkAvailable(VCNetworkManager.apiConfigBuilder.context)) {
            apiResponse = VCResponse.error(
                VCError(
                    120,
                    "No internet connection"
                )
            )
            return apiResponse
        }
        // TextUtils.isEmpty is true for both null and empty strings, so this also covers the null
        // check that buildRequest repeats.
        if (TextUtils.isEmpty(request.url)) {
            apiResponse = VCResponse.error(
                VCError(
                    124,
                    "Invalid url"
                )
            )
            return apiResponse
        }
        val responseType = request.responseType
        // Without a type the body cannot be parsed, so the request is refused before any network
        // call.
        if (responseType == null) {
            apiResponse = VCResponse.error(
                VCError(
                    125,
                    "Invalid response type"
                )
            )
            return apiResponse
        }
        val calledResponse = buildRequest(request)
        apiResponse = getApiResponse(calledResponse, responseType)
        return apiResponse
    }
}
