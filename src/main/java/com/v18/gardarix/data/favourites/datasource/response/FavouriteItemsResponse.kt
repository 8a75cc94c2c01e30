/*
 * Carries a result list of asset items along with the category type, status code, message and
 * total page count.
 */
package com.v18.gardarix.data.favourites.datasource.response

import com.v18.gardarix.data.remote.model.content.JVAssetItem

data class FavouriteItemsResponse(
    val categoryType: String,
    val code: Int,
    val message: String,
    val result: List<JVAssetItem>,
    val totalPage: Int
)
