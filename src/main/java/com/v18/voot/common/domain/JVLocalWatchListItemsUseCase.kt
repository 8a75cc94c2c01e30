/*
 * Loads watch-list items for a user and profile from the local favourites store and maps each one
 * to a JVAsset with a 16x9 image URL. A repository failure is passed through unchanged as
 * Either.Failure. On success every item is mapped one to one, so the result keeps the stored order
 * and size.
 */
package com.v18.voot.common.domain

import android.content.Context

import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.mapper.JVAssetMapper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVImageUtils

import javax.inject.Inject

class JVLocalWatchListItemsUseCase @Inject constructor(
    private val favouriteItemRepository: FavouriteItemsRepository,
    private val context: Context
) :
    JVUseCase<List<JVAsset>, JVLocalWatchListItemsUseCase.PlatformParams?>() {
    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, List<JVAsset>> {
        // Null params fall back to empty user and profile ids and isAddToWatchList true.
        when (val response = favouriteItemRepository.getWatchListItemsFromDb(
            params?.userId ?: "",
            params?.profileId ?: "",
            params?.isAddToWatchList ?: true
        )) {
            is Either.Success -> {
                val assets = response.result.map { item ->
                    val itemDto: JVAsset = JVAssetMapper().mapNetworkToDomainModel(item)
                    // The image base is read again for every item, and the scale key depends on
                    // the screen density, so the URL differs between devices.
                    val imageHostUrl: String? = JVFeatureRequestHelper.PathsConfiguration()?.imageBase?.let {
                        JVImageUtils.getBaseImageUrl(
                            "16x9", it, JVImageUtils.getPosterImageScaleKey(context.resources.displayMetrics.density)
                        )
                    }
                    // When no image base is configured, imageUri and image16x9 keep whatever
                    // values the mapper set.
                    if (imageHostUrl != null) {
                        // The host URL and the item's relative 16x9 path are joined by plain
                        // concatenation, with no separator added.
                        itemDto.imageUri = imageHostUrl + item.image16x9
                        itemDto.image16x9 = imageHostUrl + item.image16x9
                    }
                    return@map itemDto
                }
                return Either.Success(assets)
            }

            is Either.Failure -> {
                return Either.Failure(response.data)
            }
        }
    }

    data class PlatformParams private constructor(
        val userId: String?,
        val profileId: String?,
        val isAddToWatchList: Boolean?
    ) {
        /**
         * Only this two-argument constructor is public, so instances built outside the class get
         * isAddToWatchList true.
         */
        constructor(userId: String?, profileId: String?) : this(userId, profileId, true)
    }
}
