/*
 * Declares the Retrofit calls the service layer uses: one per HTTP verb, plus overloads with and
 * without a body. Each call takes a full URL through @Url, extra headers through @HeaderMap and
 * query values through @QueryMap. Each returns the raw Response<ResponseBody>, so the caller
 * decides how to parse success and error bodies. Query values are marked encoded, so Retrofit adds
 * them as given and callers must encode them.
 */
package com.v18.gardarix.network.internal.rest

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/***
 * This interface defines the available RESTful API methods.
 */

internal interface RetrofitApiService {

    @GET
    @Headers("Content-Type:application/json")
    suspend fun getRequest(
        @Url apiUrl: String,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>

    /**
     * The body object is converted by the converter the Retrofit instance was built with, and the
     * fixed Content-Type header marks it as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST
    suspend fun postRequest(
        @Url apiUrl: String,
        @Body genericRequestBody: Any,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>

    /**
     * POST overload with no body, chosen when a request has neither a body object nor form fields.
     */
    @Headers("Content-Type:application/json")
    @POST
    suspend fun postRequest(
        @Url apiUrl: String,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>

    /**
     * Sends each map entry as a form field in a url-encoded body. It is used when the request has
     * form fields but no body object.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST
    fun postRequestUrlEncoded(
        @Url apiUrl: String,
        @FieldMap requestBodyMap: MutableMap<String, String>,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ): Response<ResponseBody>

    @Headers("Content-Type:application/json")
    @PUT
    suspend fun putRequest(
        @Url apiUrl: String,
        @Body genericRequestBody: Any,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>

    @Headers("Content-Type:application/json")
    @PUT
    suspend fun putRequest(
        @Url apiUrl: String,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>

    @DELETE
    @Headers("Content-Type:application/json")
    suspend fun deleteRequest(
        @Url apiUrl: String,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>

    @HTTP(method = "DELETE", hasBody = true)
    @Headers("Content-Type:application/json")
    suspend fun deleteRequest(
        @Url apiUrl: String,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>,
        @Body genericRequestBody: Any
    ) : Response<ResponseBody>

    @PATCH
    @Headers("Content-Type:application/json")
    suspend fun patchRequest(
        @Url apiUrl: String,
        @Body genericRequestBody: Any,
        @HeaderMap headerMap: MutableMap<String, String>,
        @QueryMap(encoded = true) queryParams: MutableMap<String, String>
    ) : Response<ResponseBody>
}
