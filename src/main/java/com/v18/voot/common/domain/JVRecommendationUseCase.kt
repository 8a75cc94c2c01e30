/*
 * Fetches recommended assets for one asset from the content repository and maps the network
 * response to a JVAssetList. Each null request field is sent as an empty string, and a null
 * RequestParams sends all four as empty. Failures are passed through unchanged.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.mapper.JVAssetsResponseMapper
import com.v18.voot.core.model.JVAssetList

import javax.inject.Inject

import timber.log.Timber

class JVRecommendationUseCase @Inject constructor(val repository: JVContentRepository) :
    JVUseCase<JVAssetList, JVRecommendationUseCase.RequestParams?>() {
    override suspend fun run(requestParams: RequestParams?): Either<JVErrorDomainModel, JVAssetList> {
        Timber.tag("JVWatchNowUseCase").d("run: ")
        when (val response = repository.getRecommendationAsset(
            basePath = requestParams?.baseUrl ?: "",
            contentUrl = requestParams?.endPoint ?: "",
            accessToken = requestParams?.token ?: "",
            assetId = requestParams?.assetId ?: ""
        )) {
            is Either.Success -> {
                // A new mapper is created on each call, and its output is wrapped as Success with
                // no further checks.
                return Either.Success(JVAssetsResponseMapper().mapNetworkToDomainModel(response.result)
                        )
            }

            is Either.Failure -> {
                return Either.Failure(
                    response.data

                )
            }
        }
    }

    /**
     * baseUrl and endPoint are passed as the repository's basePath and contentUrl, and token as
     * accessToken.
     */
    data class RequestParams(val baseUrl: String?,val endPoint: String?,val token: String?,val assetId: String?)

}
