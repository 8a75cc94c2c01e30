/*
 * Pushes locally queued watchlist changes to the server for the logged-in user as a background
 * WorkManager job. doWork reads the user and profile ids from UserPrefRepository. It asks
 * FavouriteItemsRepository for items pending addition and pending deletion under both ids. It then
 * sends each addition as its own setFavourite call and all deletions together in one
 * deleteFavourites call. Server paths come from the feature configuration, with fixed fallbacks
 * when it gives none.
 */
package com.v18.voot.watchlist

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.repository.FavouriteItemsRepository
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Built by Hilt's worker factory: the context and parameters are assisted, and the two
 * repositories are injected.
 */
@HiltWorker
class JVWatchListItemsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParameters: WorkerParameters,
    private val userPrefRepository: UserPrefRepository,
    private val favouriteItemsRepository: FavouriteItemsRepository
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // With no logged-in user there is nothing to sync, and returning success keeps WorkManager
        // from retrying.
        if (!userPrefRepository.isUserLoggedIn()) return Result.success()
        // Pending items are looked up both under the UID itself and under the selected profile id
        val pendingForAddition =
            favouriteItemsRepository.getPendingItemsForAddition(
                userPrefRepository.getUID(),
                userPrefRepository.getUID(),
                true
            )
        val pendingForAdditionForSelectedProfile =
            favouriteItemsRepository.getPendingItemsForAddition(
                userPrefRepository.getUID(),
                userPrefRepository.getProfileId(),
                true
            )
        val pendingForDeletion =
            favouriteItemsRepository.getPendingItemsForDeletion(
                userPrefRepository.getUID(),
                userPrefRepository.getUID(),
                false
            )
        val pendingForDeletionForSelectedProfile =
            favouriteItemsRepository.getPendingItemsForDeletion(
                userPrefRepository.getUID(),
                userPrefRepository.getProfileId(),
                false
            )
        // Additions run one at a time in list order, each suspending until its call returns,
        // before any deletion starts.
        pendingForAddition.onEach { addToWatchList(it) }
        pendingForAdditionForSelectedProfile.onEach { addToWatchList(it) }
        // Both deletion lists are merged so the server gets one request; for example, two items
        // under the UID and one under the profile give three asset ids.
        val list = pendingForDeletion + pendingForDeletionForSelectedProfile
        deleteFromWatchList(list)
        return Result.success()
    }

    suspend fun deleteFromWatchList(list: List<FavouriteItem>) {
        // An empty list makes no network call.
        if (list.isEmpty().not()) {
            favouriteItemsRepository.deleteFavourites(
                restMethod = RestMethod.DELETE,
                relativePath = JVFeatureRequestHelper.PathsConfiguration()?.userServices?.removeWatchlist
                    ?: "v1/removewatchlist",
                assetIds = list.mapNotNull { favouriteItem ->
                    favouriteItem.metaDataModel.id
                },
                accessToken = userPrefRepository.getAccessToken(),
                userId = userPrefRepository.getUID(),
                profileId = userPrefRepository.getProfileId(),
                syncStatus = SyncStatus.PENDING,
                isAddToWatchList = false
            )
        }
    }

    suspend fun addToWatchList(it: FavouriteItem) {
        // The user id comes from the stored item, while the profile id and token come from the
        // current preferences.
        favouriteItemsRepository.setFavourite(
            relativePath = JVFeatureRequestHelper.PathsConfiguration()?.userServices?.addWatchlist ?: "v1/addwatchlist",
            assetId = it.id,
            assetMetaData = it.metaDataModel,
            userId = it.userId,
            profileId = userPrefRepository.getProfileId(),
            accessToken = userPrefRepository.getAccessToken(),
            isAddToWatchList = it.addToWatchList,
            syncStatus = it.syncStatus,
            image = it.image,
            dateTime = it.lastUpdated
        )
    }
}
