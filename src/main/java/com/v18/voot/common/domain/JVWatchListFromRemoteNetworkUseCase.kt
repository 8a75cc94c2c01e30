/*
 * Starts a network fetch of the user's watchlist items through the favourites repository, and
 * returns nothing to the caller. Any missing parameter is replaced with a default, so the
 * repository always receives non-null values.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVNoResultUseCase
import javax.inject.Inject

class JVWatchListFromRemoteNetworkUseCase @Inject constructor(
    private val favouriteItemsRepository: FavouriteItemsRepository
) :
    JVNoResultUseCase<JVWatchListFromRemoteNetworkUseCase.Params>() {


    data class Params(
        val queryParam: String?,
        val userId: String?,
        val profileId: String?,
        val accessToken: String?,
        val pageNumber: Int?
    )

    override suspend fun run(params: Params?) {
        /**
         * Null params skip the fetch entirely. The endpoint path comes from the feature-gating
         * paths configuration and falls back to v1/getwatchlist when userServices or getWatchlist
         * is null. Null strings become empty, and a null page number becomes 1, so the first page
         * is requested.
         */
        params?.let { params ->
            val paths = JVFeatureRequestHelper.PathsConfiguration()
            // The first repository parameter is left at its default
            favouriteItemsRepository.getWatchListItemsFromNetwork(
                relativePath = paths?.userServices?.getWatchlist ?: "v1/getwatchlist",
                queryParam = params.queryParam ?: "",
                userId = params.userId ?: "",
                profileId = params.profileId ?: "",
                accessToken = params.accessToken ?: "",
                pageNumber = params.pageNumber ?: 1)
        }
    }
}
