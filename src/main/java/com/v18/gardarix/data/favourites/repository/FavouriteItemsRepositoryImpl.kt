/*
 * Keeps a local database of favourite (watch list) items in step with a remote service, scoped by
 * user and profile. Writes go to the database first, then the remote call is made, and the row's
 * sync status is updated from the response status. Reads of ids and items come only from the
 * database. The network fetch walks through result pages and inserts each mapped item as synced.
 * Results reach callers wrapped in Either, and every unsuccessful path returns the same default
 * fatal error.
 */
package com.v18.gardarix.data.favourites.repository

import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.database.repo.FavouriteItemsDatabaseRepository
import com.v18.gardarix.data.favourites.datasource.FavoriteItemsDataSource
import com.v18.gardarix.data.favourites.datasource.response.AddFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.DeleteFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.FavouriteItemsResponse
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.mapper.JVAssetItemMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

/**
 * Holds no mutable state of its own beyond the data source and database repository it is given,
 * and each call goes straight through to these two.
 */
class FavouriteItemsRepositoryImpl(
    favoriteItemsDataSource: FavoriteItemsDataSource,
    favouriteItemsDatabaseRepository: FavouriteItemsDatabaseRepository
) : FavouriteItemsRepository {
    private val dataSource = favoriteItemsDataSource
    private val dbRepository = favouriteItemsDatabaseRepository

    companion object {
        const val PAGE_SIZE = 10
    }

    private suspend fun fetchFromDb(
        assetId: String,
        userId: String,
        profileId: String
    ) {
        val localItem = dbRepository.getWatchListItem(assetId, userId, profileId)
    }

    /**
     * Maps each network result to a domain model and inserts it, one at a time in result order, as
     * a row on the watch list with status SYNCED, an empty image and the current epoch millis as a
     * string. The id comes from the mapped model with !!, so an item that maps to a null id throws
     * NullPointerException and stops the inserts for the rest of that response.
     */
    private suspend fun storeInDb(
        favouriteItemsResponse: FavouriteItemsResponse,
        userId: String,
        profileId: String
    ) {

        val assetItemList = mutableListOf<JVAssetItemDomainModel>()

        favouriteItemsResponse.result.forEach {
            val metaDataModel = JVAssetItemMapper().mapNetworkToDomainModel(it)
            val dbModel = FavouriteItem(
                metaDataModel = metaDataModel,
                id = metaDataModel.id!!,
                userId = userId,
                profileId = profileId,
                addToWatchList = true,
                syncStatus = SyncStatus.SYNCED,
                image = "",
                lastUpdated = System.currentTimeMillis().toString()
            )
            assetItemList.add(metaDataModel)
            dbRepository.insertFavouriteItem(dbModel)

        }
    }

    override suspend fun deleteFavourites(
        restMethod: RestMethod,
        relativePath: String,
        assetIds: List<String>,
        accessToken: String,
        userId: String,
        profileId: String,
        syncStatus: SyncStatus,
        isAddToWatchList: Boolean,
        contentVersion: String
    ): Either<JVErrorDomainModel, DeleteFavouriteResponse> {
        // Local rows are marked off the watch list with the caller's syncStatus before the network
        // call, so the local state already shows the removal whatever the request returns.
        dbRepository.updateDeleteStatusForMultiple(
            assetIds,
            userId,
            profileId,
            addToWatchlist = false,
            syncStatus = syncStatus
        )
        val response = dataSource.deleteFavourite(
            restMethod = restMethod,
            relativePath = relativePath,
            assetIds = assetIds,
            accessToken,
            contentVersion = profileId
        )
        // Only SUCCESS with non-null data returns Success. SUCCESS with null data, ERROR and any
        // other status all fall through to the default fatal error at the end.
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let {
                    // One database call per asset id, in list order, all made before Success is
                    // returned.
                    assetIds.forEach { assetId ->
                        dbRepository.deleteFavouriteItem(
                            assetId,
                            userId,
                            profileId,
                            addToWatchList = false,
                            syncStatus = SyncStatus.PENDING
                        )
                    }
                    return Either.Success(it)
                }
            }

            VCResponse.Status.ERROR -> {
                // On ERROR the rows stay off the watch list but are marked SYNC_FAILED, so the
                // failed removal stays recorded locally.
                assetIds.forEach { assetId ->
                    dbRepository.updateWatchListItemStatus(
                        assetId,
                        userId,
                        profileId,
                        addToWatchlist = false,
                        SyncStatus.SYNC_FAILED
                    )
                }
            }

            else -> {}
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }

    /**
     * Database only: there is no network call, and the result is always Success, possibly with an
     * empty list.
     */
    override suspend fun getFavouriteItemsIds(
        userId: String,
        profileId: String,
        addToWatchListStatus: Boolean
    ): Either<JVErrorDomainModel, List<String>> {
        val itemIds =
            dbRepository.getFavouriteItemIds(userId, profileId, addToWatchListStatus)
        return Either.Success(itemIds)
    }

    /**
     * Pass-through; which rows count as pending is decided by the database repository's query.
     */
    override suspend fun getPendingItemsForAddition(
        userId: String,
        profileId: String,
        addToWatchList: Boolean
    ): List<FavouriteItem> {
        return dbRepository.getPendingItemsForAddition(userId, profileId, addToWatchList)
    }

    override suspend fun getPendingItemsForDeletion(
        userId: String,
        profileId: String,
        addToWatchList: Boolean
    ): List<FavouriteItem> {
        return dbRepository.getPendingItemsForDeletion(userId, profileId, addToWatchList)
    }

    /**
     * Always Success from the database, with no network call.
     */
    override suspend fun getWatchListItemsFromDb(
        userId: String,
        profileId: String,
        addToWatchList: Boolean
    ): Either<JVErrorDomainModel, List<JVAssetItemDomainModel>> {
        val watchListItems =
            dbRepository.getAllFavouriteItemsFromDb(userId, profileId, addToWatchList)
        return Either.Success(watchListItems)
    }

    /**
     * Returns nothing: fetched items land in the database through storeInDb, and a non-success
     * first response is dropped with no error reported.
     */
    override suspend fun getWatchListItemsFromNetwork(
        restMethod: RestMethod,
        relativePath: String,
        queryParam: String,
        userId: String,
        profileId: String,
        accessToken: String,
        pageNumber: Int
    ) {
        val response = dataSource.getAllFavourites(
            restMethod,
            relativePath,
            queryParam,
            accessToken,
            profileId,
            pageNumber
        )
        when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let {
                    // Further pages are fetched only when the first response's totalPage is
                    // greater than the requested pageNumber. That first totalPage is the only
                    // bound, and later responses' totalPage values are never read.
                    if (it.totalPage > pageNumber) {
                        val nextPage = pageNumber + 1
                        storeInDb(
                            it,
                            userId,
                            profileId
                        )
                        var page = nextPage

                        var job = dataSource.getAllFavourites(
                            restMethod,
                            relativePath,
                            queryParam,
                            accessToken,
                            profileId,
                            page
                        )

                        // Keep fetching and storing pages until the first response's total page count is reached
                        while (true) {
                            // A page whose request does not succeed, or has null data, is skipped
                            // with no retry, and the loop still moves on to the next page.
                            when (job.status) {
                                VCResponse.Status.SUCCESS -> {
                                    job.data?.let {
                                        storeInDb(
                                            it,
                                            userId,
                                            profileId
                                        )
                                    }
                                }

                                else -> {}
                            }

                            // Worked example: pageNumber 1 and totalPage 3. Page 2 is fetched
                            // before the loop and stored on the first pass. page becomes 3, page 3
                            // is fetched and stored on the next pass, then 3 > 3 is false and the
                            // loop breaks.
                            if (it.totalPage > page) {
                                page += 1
                                storeInDb(
                                    it,
                                    userId,
                                    profileId
                                )
                                job = dataSource.getAllFavourites(
                                    restMethod,
                                    relativePath,
                                    queryParam,
                                    accessToken,
                                    profileId,
                                    page
                                )
                            } else {
                                break
                            }
                        }
                    } else {
                        // When totalPage is not above pageNumber, only this single response is
                        // stored and no further requests are made.
                        storeInDb(
                            it,
                            userId,
                            profileId
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Inserts the row first with the caller's watch list flag, sync status, image and dateTime,
     * then asks the remote service to add the asset.
     */
    override suspend fun setFavourite(
        restMethod: RestMethod,
        relativePath: String,
        assetId: String,
        assetMetaData: JVAssetItemDomainModel,
        userId: String,
        profileId: String,
        accessToken: String,
        contentVersion: String,
        isAddToWatchList: Boolean,
        syncStatus: SyncStatus,
        image: String,
        dateTime: String
    ): Either<JVErrorDomainModel, AddFavouriteResponse> {
        // A model whose id is null returns the fatal error at once, without touching the database
        // or the network. The row's id is assetId, not the model's id.
        if (assetMetaData?.id != null) {
            val dbModel = FavouriteItem(
                metaDataModel = assetMetaData,
                id = assetId,
                userId = userId,
                profileId = profileId,
                addToWatchList = isAddToWatchList,
                syncStatus = syncStatus,
                image = image,
                lastUpdated = dateTime
            )
            dbRepository.insertFavouriteItem(dbModel)

            val response = dataSource.setFavourite(
                restMethod = restMethod,
                relativePath = relativePath,
                accessToken = accessToken,
                contentVersion = profileId,
                assetId = assetId,
            )
            // SUCCESS with data turns the row into SYNCED. ERROR marks it SYNC_FAILED but keeps it
            // on the watch list. Any other status leaves the row as it was inserted. Every case
            // except SUCCESS with data ends in the default fatal error.
            when (response.status) {
                VCResponse.Status.SUCCESS -> {
                    response.data?.let {
                        dbRepository.updateWatchListItemStatus(
                            assetId,
                            userId,
                            profileId,
                            addToWatchlist = true,
                            SyncStatus.SYNCED
                        )
                        return Either.Success(it)
                    }
                }

                VCResponse.Status.ERROR -> {
                    dbRepository.updateWatchListItemStatus(
                        assetId,
                        userId,
                        profileId,
                        addToWatchlist = true,
                        SyncStatus.SYNC_FAILED
                    )
                }
            }
            return Either.Failure(JVDomainError.defaultFatalError)
        }
        return Either.Failure(JVDomainError.defaultFatalError)
    }
}
