/*
 * Suspending contract for saving a user's recent search, reading back that user's list wrapped in
 * an Either, and removing one entry from it.
 */
package com.v18.gardarix.data.search.database.repo

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.search.database.entities.RecentSearchItem

interface SearchResultsRepository {
    suspend fun insertSearchItem(recentSearchItem: RecentSearchItem)
    suspend fun getAllRecentSearchItems(userId: String): Either<JVErrorDomainModel, List<RecentSearchItem>>
    suspend fun deleteLastSearchItem(userId: String)
}
