/*
 * Builds watchlist requests through VCNetworkManager against one base URL, choosing the builder
 * from the RestMethod each caller passes. Add and delete send a JSON body with the asset id or
 * ids. Both carry the access token and content version headers and skip the manager's common
 * headers and query parameters. The list call sends no body; it carries the token and profile id
 * as headers and its filters and page number as query parameters. Each call ends in getResponse
 * with a TypeToken for the matching response class.
 */
package com.v18.gardarix.data.favourites.datasource

import com.google.gson.reflect.TypeToken
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepository
import com.v18.gardarix.data.favourites.datasource.response.AddFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.DeleteFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.FavouriteItemsResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.VCNetworkManager
import com.v18.gardarix.network.model.VCGenericRequestBody
import com.v18.gardarix.network.model.VCResponse
import com.v18.gardarix.network.request.VCRequest

/**
 * Watchlist calls against the user service at [baseUrl]; each sends the access token and the
 * content version header and none of the common headers.
 */
class FavouriteItemsDataSourceImpl(
    private val baseUrl: String,
    private val favoriteItemsDatabaseRepository: FavouriteItemsDatabaseRepository
) : FavoriteItemsDataSource {

    /**
     * Body of the add call: a single assetId field.
     */
    private data class AddFavouriteRequestBody(val assetId: String)

    /**
     * Body of the delete call: the assetIds list, so several assets go in one request.
     */
    private data class DeleteFavouriteRequestBody(val assetIds: List<String>)

    /**
     * Exhaustive when over RestMethod: a new enum constant stops compilation until it is mapped
     * here.
     */
    private fun request(restMethod: RestMethod): VCRequest.RequestBuilder<*> = when (restMethod) {
        RestMethod.GET -> VCNetworkManager.get(baseUrl)
        RestMethod.POST -> VCNetworkManager.post(baseUrl)
        RestMethod.PUT -> VCNetworkManager.put(baseUrl)
        RestMethod.DELETE -> VCNetworkManager.delete(baseUrl)
        RestMethod.PATCH -> VCNetworkManager.patch(baseUrl)
    }

    /** A raw query string ("a=1&b=2") as a map; an empty string gives no entries. */
    private fun queryMap(query: String): Map<String, String> = query.split("&")
        .filter { it.contains("=") }
        .associate { it.substringBefore("=") to it.substringAfter("=") }

    /**
     * Header names are sent exactly as written; the list call sets its own headers instead and
     * sends no Content-Version.
     */
    private fun headers(accessToken: String, contentVersion: String) =
        mapOf("accessToken" to accessToken, "Content-Version" to contentVersion)

    override suspend fun setFavourite(
        restMethod: RestMethod,
        relativePath: String,
        accessToken: String,
        contentVersion: String,
        assetId: String
    ): VCResponse<AddFavouriteResponse> = request(restMethod)
        .setPath(relativePath)
        .useCommonHeaders(false)
        .useCommonQueryParameters(false)
        .addHeaders(headers(accessToken, contentVersion))
        .setBody(VCGenericRequestBody(AddFavouriteRequestBody(assetId), TypeToken.get(AddFavouriteRequestBody::class.java)))
        .getResponse(object : TypeToken<AddFavouriteResponse>() {}.type)

    override suspend fun deleteFavourite(
        restMethod: RestMethod,
        relativePath: String,
        assetIds: List<String>,
        accessToken: String,
        contentVersion: String
    ): VCResponse<DeleteFavouriteResponse> = request(restMethod)
        .setPath(relativePath)
        .useCommonHeaders(false)
        .useCommonQueryParameters(false)
        .addHeaders(headers(accessToken, contentVersion))
        .setBody(VCGenericRequestBody(DeleteFavouriteRequestBody(assetIds), TypeToken.get(DeleteFavouriteRequestBody::class.java)))
        .getResponse(object : TypeToken<DeleteFavouriteResponse>() {}.type)

    /**
     * The query string is split on "&", and pieces without "=" are dropped. Each remaining piece
     * splits at its first "=", and a repeated key keeps its last value. The page entry is added
     * last, so it replaces any page in queryParam. Example: "sort=new&x&page=9&f=a=b" with
     * pageNumber 2 gives sort=new, f=a=b and page=2.
     */
    override suspend fun getAllFavourites(
        restMethod: RestMethod,
        relativePath: String,
        queryParam: String,
        accessToken: String,
        profileId: String,
        pageNumber: Int
    ): VCResponse<FavouriteItemsResponse> = request(restMethod)
        .setPath(relativePath)
        .useCommonHeaders(false)
        .useCommonQueryParameters(false)
        .addHeader("accessToken", accessToken)
        .addHeader("profileid", profileId)
        .addQueryParameters(queryMap(queryParam) + ("page" to pageNumber.toString()))
        .getResponse(object : TypeToken<FavouriteItemsResponse>() {}.type)
}
