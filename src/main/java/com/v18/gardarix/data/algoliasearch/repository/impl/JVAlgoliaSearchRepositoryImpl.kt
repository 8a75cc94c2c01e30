/*
 * Turns the remote data source's VCResponse results into Either values for the domain layer. Each
 * method makes one data source call and branches on its status. SUCCESS with data is mapped by a
 * mapper created for that call, while SUCCESS with null data and any status other than SUCCESS or
 * ERROR become JVDomainError.defaultFatalError. ERROR converts response.error with
 * parseHttpErrorModel, using the same default when the error is null. The only state held is the
 * injected data source.
 */
package com.v18.gardarix.data.algoliasearch.repository.impl

import android.util.Log
import com.v18.gardarix.data.algoliasearch.datasource.remote.IJVAlgoliaSearchRemoteDataSource
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaAutoSuggestionResponseDomainModel
import com.v18.gardarix.data.algoliasearch.domain.JVAlgoliaSearchDomainModel
import com.v18.gardarix.data.algoliasearch.repository.IJVAlgoliaSearchRepository
import com.v18.gardarix.data.algoliasearch.repository.mapper.JVAlgoliaAutoSuggestionModelMapper
import com.v18.gardarix.data.algoliasearch.repository.mapper.JVAlgoliaSearchModelMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.network.model.VCResponse

internal class JVAlgoliaSearchRepositoryImpl(
    private val dataSource: IJVAlgoliaSearchRemoteDataSource
) :
    IJVAlgoliaSearchRepository {
    override suspend fun search(
        query: String,
        filters: List<String>,
        hitsPerPage: Int
    ): Either<JVErrorDomainModel, List<JVAlgoliaSearchDomainModel>> {
        val response = dataSource.search(query, filters, hitsPerPage)
        return when (response.status) {
            VCResponse.Status.SUCCESS -> {
                // A successful status does not guarantee a body; null data falls through the elvis
                // to a fatal failure rather than an empty Success.
                response.data?.let { data ->
                    val algoliaSearchModelMapper = JVAlgoliaSearchModelMapper()
                    // Each network item is mapped separately and in order, so an empty list from
                    // the source gives Success with an empty list.
                    val content = data.map {
                        algoliaSearchModelMapper.mapNetworkToDomainModel(it)
                    }
                    Either.Success(content)
                } ?: kotlin.run {
                    Either.Failure(JVDomainError.defaultFatalError)
                }
            }

            VCResponse.Status.ERROR -> {
                // When response.error is null the elvis supplies defaultFatalError, so an ERROR
                // status still yields an error model.
                Either.Failure(response.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }

            else -> {
                // Any status other than SUCCESS or ERROR is reported as the same fatal error as a
                // missing body.
                Either.Failure(JVDomainError.defaultFatalError)
            }
        }
    }

    override suspend fun getAutoSuggestionList(
        query: String,
        attributes: List<String>,
        hitsPerPage: Int
    ): Either<JVErrorDomainModel, JVAlgoliaAutoSuggestionResponseDomainModel> {
        val response = dataSource.autoSuggestion(query, attributes, hitsPerPage)
        return when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { data ->
                    val jvAlgoliaAutoSuggestionResponseModelMapper = JVAlgoliaAutoSuggestionModelMapper()
                    // Unlike search, the suggestion payload is one object mapped as a whole rather
                    // than a list mapped per item.
                    Either.Success(jvAlgoliaAutoSuggestionResponseModelMapper.mapNetworkToDomainModel(data))
                } ?: kotlin.run {
                    Either.Failure(JVDomainError.defaultFatalError)
                }
            }

            VCResponse.Status.ERROR -> {
                Either.Failure(response.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }

            else -> {
                Either.Failure(JVDomainError.defaultFatalError)
            }
        }
    }

    /**
     * The defaults for filters and page come from the interface declaration, because a Kotlin
     * override cannot redeclare them.
     */
    override suspend fun getMoreSearchResults(
        query: String,
        filters: String?,
        page: Int,
        hitsPerPage: Int
    ): Either<JVErrorDomainModel, JVAlgoliaSearchDomainModel> {
        Log.d("SearchRepo", "getMoreSearchResults: query $query filters $filters page $page")
        // The nullable filters string and the page index go to the data source unchanged, and the
        // whole page result maps to a single domain model.
        val response = dataSource.getMoreSearchResults(query, filters, page, hitsPerPage)
        return when (response.status) {
            VCResponse.Status.SUCCESS -> {
                response.data?.let { data ->
                    val jvAlgoliaSearchModelMapper = JVAlgoliaSearchModelMapper()
                    Either.Success(jvAlgoliaSearchModelMapper.mapNetworkToDomainModel(data))
                } ?: kotlin.run {
                    Either.Failure(JVDomainError.defaultFatalError)
                }
            }

            VCResponse.Status.ERROR -> {
                Either.Failure(response.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
            }

            else -> {
                Either.Failure(JVDomainError.defaultFatalError)
            }
        }
    }
}
