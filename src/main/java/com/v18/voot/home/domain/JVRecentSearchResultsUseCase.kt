package com.v18.voot.home.domain

import com.v18.gardarix.data.search.database.entities.RecentSearchItem
import com.v18.gardarix.data.search.database.repo.SearchResultsRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel

class JVRecentSearchResultsUseCase @Inject constructor(private val searchResultsRepository: SearchResultsRepository) :
    JVUseCase<List<RecentSearchItem>, JVRecentSearchResultsUseCase.Params?>() {
    override suspend fun run(params: Params?): Either<JVErrorDomainModel, List<RecentSearchItem>?> {
        // A missing param yields an empty user id, which is still passed to the
        // repository as a lookup key.
        val query = params?.userId ?: ""
        return searchResultsRepository.getAllRecentSearchItems(query)
    }
    data class Params(val userId: String)
}
