/*
 * Adapts ContinueWatchDao to the repository contract. Each override wraps exactly one DAO call in
 * withContext(Dispatchers.IO), passes the arguments through unchanged and returns the DAO's result
 * as is. Callers can invoke it from any coroutine, and any exception thrown by the DAO is rethrown
 * into the calling coroutine.
 */
package com.v18.gardarix.data.continuewatch.repository

import com.v18.gardarix.data.continuewatch.database.dao.ContinueWatchDao
import com.v18.gardarix.data.continuewatch.database.entities.ContinueWatchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs each DAO call on the IO dispatcher.
 */
class ContinueWatchDatabaseRepositoryImpl(
    private val continueWatchDao: ContinueWatchDao
) : ContinueWatchDatabaseRepository {

    override suspend fun insertContinueWatchItem(continueWatchItem: ContinueWatchItem) = withContext(Dispatchers.IO) {
        continueWatchDao.insertContinueWatchItem(continueWatchItem)
    }

    override suspend fun deleteContinueWatchItemById(userId: String, profileId: String, assetId: String) =
        withContext(Dispatchers.IO) { continueWatchDao.deleteContinueWatchItemById(userId, profileId, assetId) }

    override suspend fun updateContinueWatchDuration(
        userId: String,
        profileId: String,
        assetId: String,
        watchDuration: Int,
        watchedUpdatedAt: String
    ) = withContext(Dispatchers.IO) {
        continueWatchDao.updateContinueWatchDuration(userId, profileId, assetId, watchDuration, watchedUpdatedAt)
    }

    /**
     * The Int comes straight from the DAO, so the 0-when-absent rule stated on the interface has
     * to be met by the DAO query itself.
     */
    override suspend fun getPlayBackSeekPosition(userId: String, profileId: String, assetId: String): Int =
        withContext(Dispatchers.IO) { continueWatchDao.getPlayBackSeekPosition(userId, profileId, assetId) }

    override suspend fun getContinueWatchAsset(
        userId: String,
        profileId: String,
        continueWatchingTray: Boolean
    ): List<ContinueWatchItem> = withContext(Dispatchers.IO) {
        continueWatchDao.getContinueWatchAsset(userId, profileId, continueWatchingTray)
    }

    /**
     * No default is written here; a Kotlin override takes the interface's default, so a call that
     * omits limit sends 10 to the DAO.
     */
    override suspend fun getAllContinueWatchAsset(
        userId: String,
        profileId: String,
        continueWatchingTray: Boolean,
        limit: Int
    ): List<ContinueWatchItem> = withContext(Dispatchers.IO) {
        continueWatchDao.getAllContinueWatchAsset(userId, profileId, continueWatchingTray, limit)
    }
}
