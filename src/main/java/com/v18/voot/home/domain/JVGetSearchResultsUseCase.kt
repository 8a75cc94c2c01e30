package com.v18.voot.home.domain

import com.v18.gardarix.data.algoliasearch.domain.model.SearchVideoResult
import com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class JVGetSearchResultsUseCase @Inject constructor(private val jvSearchRepository: IJVAlgoliaSearchRepository) :
    JVUseCase() {
    override suspend fun run(param: Any?): Flow<List<SearchVideoResult?>?> {
        val searchValue = (param as? Params)
        val query = searchValue?.query ?: ""
        // Filters stay null when absent, unlike the query, which becomes an empty string and still
        // reaches the repository.
        return jvSearchRepository.search(query, searchValue?.filters,searchValue?.hitsPerPage ?: 0)
    }
    /**
     * hitsPerPage is passed on as given, so 0 or a negative value reaches the repository
     * unchanged.
     */
    data class Params(val query:String, val filters:List<String>?, val hitsPerPage:Int)
}
