/*
 * Describes the remote watchlist operations as suspend calls that return the network layer's
 * VCResponse wrapper. The caller chooses the HTTP method and relative path on every call, so no
 * verb or endpoint is fixed by the contract itself.
 */
package com.v18.gardarix.data.favourites.datasource

import com.v18.gardarix.data.favourites.datasource.response.AddFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.DeleteFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.FavouriteItemsResponse
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

/**
 * The user service's watchlist calls: add an asset, remove assets, list a page of the watchlist.
 */
interface FavoriteItemsDataSource {
    /**
     * Sends a single asset id to add to the watchlist.
     */
    suspend fun setFavourite(
        restMethod: RestMethod,
        relativePath: String,
        accessToken: String,
        contentVersion: String,
        assetId: String
    ): VCResponse<AddFavouriteResponse>

    suspend fun deleteFavourite(
        restMethod: RestMethod,
        relativePath: String,
        assetIds: List<String>,
        accessToken: String,
        contentVersion: String
    ): VCResponse<DeleteFavouriteResponse>

    /**
     * Fetches one page; queryParam carries extra query text and pageNumber selects the page.
     */
    suspend fun getAllFavourites(
        restMethod: RestMethod,
        relativePath: String,
        queryParam: String,
        accessToken: String,
        profileId: String,
        pageNumber: Int
    ): VCResponse<FavouriteItemsResponse>
}
