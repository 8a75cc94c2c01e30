/*
 * Fetches the asset ids on a user profile's watchlist from the favourites repository and returns
 * its Either without mapping. A null params, or a null userId or profileId, is passed on as an
 * empty string.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

class JVFetchWatchListAssetIdsUseCase @Inject constructor(
    private val favouriteItemsRepository: FavouriteItemsRepository
) : JVUseCase<Any, Any?>() {

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, Any?> {
        val userId = (params as Params?)?.userId ?: ""
        val profileId = (params as Params?)?.profileId ?: ""

        return favouriteItemsRepository.getFavouriteItemsIds(userId, profileId, true)
    }

    data class Params(
        val userId: String?,
        val profileId: String?
    )

}
