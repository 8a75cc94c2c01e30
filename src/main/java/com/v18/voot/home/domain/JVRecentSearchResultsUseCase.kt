package com.v18.voot.home.domain

import com.v18.gardarix.data.search.database.entities.RecentSearchItem
import com.v18.gardarix.data.search.database.repo.SearchResultsRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class JVRecentSearchResultsUseCase @Inject constructor(private val searchResultsRepository: SearchResultsRepository) :
    JVUseCase() {
    override suspend fun run(param: Any?): Flow<List<RecentSearchItem?>?> {
        // A missing or wrong param yields an empty user id, which is still passed to the
        // repository as a lookup key.
        val query = (param as? Params)?.userId ?: ""
        return searchResultsRepository.getAllRecentSearchItems(query)
    }
    data class Params(val userId: String)
}
