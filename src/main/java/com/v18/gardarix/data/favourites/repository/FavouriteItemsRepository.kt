package com.v18.gardarix.data.favourites.repository

import com.v18.gardarix.data.favourites.database.entities.FavouriteItem
import com.v18.gardarix.data.favourites.datasource.response.AddFavouriteResponse
import com.v18.gardarix.data.favourites.datasource.response.DeleteFavouriteResponse
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.remote.util.JVAPIConstants
import com.v18.gardarix.data.util.RestMethod

interface FavouriteItemsRepository {

    /**
     * This function is responsible for adding a item to a favourites list.
     *
     * @param restMethod method
     * @param relativePath endpoint
     * @param assetId asset id
     * @param assetMetaData asset metadata
     * @param userId user id
     * @param profileId profile id
     * @param accessToken token
     * @param contentVersion content version
     * @param isAddToWatchList add to watch list or favourites
     * @param syncStatus sync status
     * @param image image url
     * @param dateTime date time in which it got added
     * @return returns [Either.Left] if any error occurs during the process else returns [Either.Right] with data
     */
    suspend fun setFavourite(
        restMethod: RestMethod = RestMethod.POST,
        relativePath: String,
        assetId: String,
        assetMetaData: JVAssetItemDomainModel,
        userId: String,
        profileId: String,
        accessToken: String,
        contentVersion: String = JVAPIConstants.Headers.HEADER_CONTENT_VERSION_VALUE,
        isAddToWatchList: Boolean = true,
        syncStatus: SyncStatus = SyncStatus.PENDING,
        image: String,
        dateTime: String
    ): Either<JVErrorDomainModel, AddFavouriteResponse>

    /**
     * This function is responsible for removing items from a favourites list.
     *
     * @param restMethod method
     * @param relativePath endpoint
     * @param assetIds asset ids
     * @param accessToken token
     * @param contentVersion content version
     * @param   userId user id
     * @param  profileId profile id
     * @param isAddToWatchList add to watch list or favourites
     * @param syncStatus sync status
     * @return returns [Either.Left] if any error occurs during the process else returns [Either.Right] with data
     */
    suspend fun deleteFavourites(
        restMethod: RestMethod = RestMethod.DELETE,
        relativePath: String,
        assetIds: List<String>,
        accessToken: String,
        userId: String,
        profileId: String,
        syncStatus: SyncStatus = SyncStatus.PENDING,
        isAddToWatchList: Boolean = false,
        contentVersion: String = JVAPIConstants.Headers.HEADER_CONTENT_VERSION_VALUE
    ): Either<JVErrorDomainModel, DeleteFavouriteResponse>

    /**
     * This function is responsible for fetching watch list items from the network.
     *
     * @param restMethod method
     * @param relativePath endpoint
     * @param queryParam query parameter
     * @param userId user id
     * @param profileId profile id
     * @param accessToken token
     * @param pageNumber page num
     */
    suspend fun getWatchListItemsFromNetwork(
        restMethod: RestMethod = RestMethod.GET,
        relativePath: String,
        queryParam: String,
        userId: String,
        profileId: String,
        accessToken: String,
        pageNumber: Int
    )

    /**
     * This function is responsible for fetching item ids
     *
     * @param userId user id
     * @param profileId profile id
     * @param addToWatchListStatus add to watch status
     * @return returns [Either.Left] if any error occurs during the process else returns [Either.Right] with data
     */
    suspend fun getFavouriteItemsIds(
        userId: String,
        profileId: String,
        addToWatchListStatus: Boolean = true
    ): Either<JVErrorDomainModel, List<String>>

    /**
     * This function is responsible for fetching items for deletion
     *
     * @param userId user id
     * @param profileId profile id
     * @param addToWatchList add to watch status
     * @return returns the pending [FavouriteItem] list
     */
    suspend fun getPendingItemsForDeletion(
        userId: String,
        profileId: String,
        addToWatchList: Boolean = false
    ): List<FavouriteItem>

    /**
     * This function is responsible for fetching watch list items from the database
     *
     * @param userId user id
     * @param profileId profile id
     * @param addToWatchList add to watch status
     * @return returns [Either.Left] if any error occurs during the process else returns [Either.Right] with data
     */
    suspend fun getWatchListItemsFromDb(
        userId: String,
        profileId: String,
        addToWatchList: Boolean
    ): Either<JVErrorDomainModel, List<JVAssetItemDomainModel>>

    /**
     * This function is responsible for fetching items for addition
     *
     * @param userId user id
     * @param profileId profile id
     * @param addToWatchList add to watch status
     * @return returns the pending [FavouriteItem] list
     */
    suspend fun getPendingItemsForAddition(
        userId: String,
        profileId: String,
        addToWatchList: Boolean = true
    ): List<FavouriteItem>
}
