/*
 * Wraps the recent-search DAO. Saving first looks for a row with the same user and term, then
 * either inserts a new row or refreshes the existing row's time. Trimming reads the newest-first
 * list and deletes its last entry.
 */
package com.v18.gardarix.data.search.database.repo

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.search.database.dao.RecentSearchItemsDao
import com.v18.gardarix.data.search.database.entities.RecentSearchItem

class SearchResultsRepositoryImpl(
    private val recentSearchItemsDao: RecentSearchItemsDao
) : SearchResultsRepository {
    override suspend fun insertSearchItem(recentSearchItem: RecentSearchItem) {
        val items = recentSearchItemsDao.getItemsByUserIdSearchString(
            recentSearchItem.userId,
            recentSearchItem.searchString
        )
        // A term the user already searched only gets its datetime updated, so searching it again
        // moves it to the top instead of adding a second row.
        if (items.isNullOrEmpty()) {
            recentSearchItemsDao.insertSearchItem(recentSearchItem)
        } else {
            recentSearchItemsDao.updateSearchItem(recentSearchItem.userId, recentSearchItem.searchString, recentSearchItem.dateTime)
        }
    }

    override suspend fun getAllRecentSearchItems(userId: String): Either<JVErrorDomainModel, List<RecentSearchItem>> {
        // Always returns Success, even for an empty list; any exception thrown by the DAO reaches
        // the caller.
        return Either.Success(recentSearchItemsDao.getRecentSearchItems(userId))
    }

    /**
     * Removes the user's oldest search, the last one of the newest-first list.
     */
    override suspend fun deleteLastSearchItem(userId: String) {
        // Does nothing when the user has no saved searches.
        recentSearchItemsDao.getRecentSearchItems(userId).lastOrNull()?.let {
            recentSearchItemsDao.deleteOlderSearchedItem(it)
        }
    }
}
