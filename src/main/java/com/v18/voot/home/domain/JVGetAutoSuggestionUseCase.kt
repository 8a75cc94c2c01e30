/*
 * Fetches auto-suggestions for a typed query from the search repository and returns the
 * repository's Either of error or response unchanged. Params holds the query, optional attribute
 * names and hits per page, and run only fills in defaults before one repository call.
 */
package com.v18.voot.home.domain

import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionResponseDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVGetAutoSuggestionUseCase @Inject constructor(private val jvSearchRepository: IJVAlgoliaSearchRepository) :
    JVUseCase<JVAlgoliaAutoSuggestionResponseDomainModel, JVGetAutoSuggestionUseCase.Params?>() {
    override suspend fun run(params: Params?): Either<JVErrorDomainModel, JVAlgoliaAutoSuggestionResponseDomainModel?> {
        // A null params is not an error; it falls back to an empty query, no attributes and
        // zero hits.
        val searchValue = params
        val query = searchValue?.query ?: ""
        // A Params with null attributes also gets an empty list, so the repository never receives
        // null here.
        val attributes = searchValue?.attributes ?: listOf()
        return jvSearchRepository.getAutoSuggestionList(query, attributes, searchValue?.hitsPerPage ?: 0)
    }
    data class Params(val query:String, val attributes:List<String>?, val hitsPerPage:Int)
}
