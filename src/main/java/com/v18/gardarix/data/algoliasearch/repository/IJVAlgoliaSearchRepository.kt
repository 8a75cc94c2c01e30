/*
 * Declares suspend operations for search, auto-suggestions and paged search results, each
 * returning Either with a JVErrorDomainModel on failure.
 */
package com.v18.gardarix.data.algoliasearch.repository

import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionResponseDomainModel
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaSearchDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel

interface IJVAlgoliaSearchRepository {
    /**
     * filters is a list here, whereas getMoreSearchResults takes a single nullable string.
     */
    suspend fun search(
        query: String,
        filters: List<String>,
        hitsPerPage: Int
    ): Either<JVErrorDomainModel, List<JVAlgoliaSearchDomainModel>>

    suspend fun getAutoSuggestionList(
        query: String,
        attributes: List<String>,
        hitsPerPage: Int
    ): Either<JVErrorDomainModel, JVAlgoliaAutoSuggestionResponseDomainModel>

    /**
     * filters and page default to null and 0, and any overriding implementation inherits these
     * defaults.
     */
    suspend fun getMoreSearchResults(
        query: String,
        filters: String? = null,
        page: Int = 0,
        hitsPerPage: Int
    ): Either<JVErrorDomainModel, JVAlgoliaSearchDomainModel>
}
