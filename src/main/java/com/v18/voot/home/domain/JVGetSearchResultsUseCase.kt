/*
 * Runs a search for a query with optional filter strings and a hits-per-page count, and returns
 * the repository's Either result unchanged. A null Params becomes an empty query, no filters and
 * zero hits, without raising an error.
 */
package com.v18.voot.home.domain

import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaSearchDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVGetSearchResultsUseCase @Inject constructor(private val jvSearchRepository: IJVAlgoliaSearchRepository) :
    JVUseCase<List<JVAlgoliaSearchDomainModel>, JVGetSearchResultsUseCase.Params?>() {
    override suspend fun run(params: Params?): Either<JVErrorDomainModel, List<JVAlgoliaSearchDomainModel>?> {
        val searchValue = params
        val query = searchValue?.query ?: ""
        // Null filters inside a non-null Params also become an empty list.
        return jvSearchRepository.search(query, searchValue?.filters ?: listOf(),searchValue?.hitsPerPage ?: 0)
    }
    data class Params(val query:String, val filters:List<String>?, val hitsPerPage:Int)
}
