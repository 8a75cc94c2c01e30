/*
 * Declares the suspend operations over continue-watching rows. Each row is addressed by user id,
 * profile id and asset id. The implementation below forwards every one of them to ContinueWatchDao
 * on the IO dispatcher.
 */
package com.v18.gardarix.data.continuewatch.repository

import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem

/**
 * Locally kept watch progress of one user and profile.
 */
interface ContinueWatchDatabaseRepository {
    suspend fun insertContinueWatchItem(continueWatchItem: ContinueWatchItem)
    suspend fun deleteContinueWatchItemById(userId: String, profileId: String, assetId: String)
    /**
     * watchedUpdatedAt travels as a plain String, and nothing here parses it.
     */
    suspend fun updateContinueWatchDuration(
        userId: String,
        profileId: String,
        assetId: String,
        watchDuration: Int,
        watchedUpdatedAt: String
    )

    /**
     * 0 when the asset has no stored progress.
     */
    suspend fun getPlayBackSeekPosition(userId: String, profileId: String, assetId: String): Int
    /**
     * Takes no limit, so unlike getAllContinueWatchAsset no row cap is passed down to the DAO.
     */
    suspend fun getContinueWatchAsset(userId: String, profileId: String, continueWatchingTray: Boolean): List<ContinueWatchItem>

    /**
     * Newest first, at most limit rows; a negative limit returns every row.
     */
    suspend fun getAllContinueWatchAsset(
        userId: String,
        profileId: String,
        continueWatchingTray: Boolean,
        limit: Int = 10
    ): List<ContinueWatchItem>
}
