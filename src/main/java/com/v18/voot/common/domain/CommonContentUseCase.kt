/*
 * Fetches one page of content from the CMS base URL held in the feature paths configuration. A
 * successful network response is mapped into a domain asset list, and a failure's error is passed
 * through unchanged.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.mapper.JVAssetsResponseMapper
import com.v18.voot.core.model.JVAssetList
import timber.log.Timber
import javax.inject.Inject

class CommonContentUseCase @Inject constructor(
    val repository: JVContentRepository,
) : JVUseCase<JVAssetList, CommonContentUseCase.PlatformParams?>() {
    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVAssetList> {
        Timber.tag("CommonContentUseCase").d("run: ")
        val baseUrl = JVFeatureRequestHelper.PathsConfiguration()?.cms?.baseUrl ?: ""
        // When params is null, the request uses an empty path, page 1 and no headers. Query
        // parameters are always empty.
        return when (val result = repository.getContent(
            baseUrl,
            params?.urlPath ?: "",
            params?.page ?: 1,
            queryParams = HashMap(),
            headerParams = params?.headerParams ?: HashMap()
        )) {
            is Either.Success -> {
                // A new mapper is created for each successful response.
                Either.Success(JVAssetsResponseMapper().mapNetworkToDomainModel(result.result))
            }
            is Either.Failure -> Either.Failure(result.data)
        }
    }

    /**
     * These defaults match the fallbacks that run applies when params is null.
     */
    data class PlatformParams(
        val urlPath: String = "",
        val page: Int = 1,
        val headerParams: Map<String, String>? = HashMap(),
    )
}
