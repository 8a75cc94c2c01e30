/*
 * Builds the continue-watching domain model from a favourites list response. It copies the status
 * and paging fields and converts each result item through the asset item mapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.auth.domain.jio.JVContinueWatchingDomainModel
import com.v18.gardarix.data.favourites.datasource.response.FavouriteItemsResponse

class JVContinueWatchingMapper :
    IJVDataMapper<FavouriteItemsResponse, JVContinueWatchingDomainModel> {
    override fun mapNetworkToDomainModel(entity: FavouriteItemsResponse): JVContinueWatchingDomainModel {
        return JVContinueWatchingDomainModel(
            categoryType = entity.categoryType,
            code = entity.code,
            message = entity.message,
            totalPage = entity.totalPage,
            result = entity.result.map {
                // A fresh JVAssetItemMapper is created for every element, and map keeps the
                // response's order and element count.
                JVAssetItemMapper().mapNetworkToDomainModel(it)
            }
        )
    }
}
