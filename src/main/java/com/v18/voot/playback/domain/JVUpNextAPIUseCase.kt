/*
 * Requests the up-next assets for an asset from the content repository and maps a successful
 * network response into a domain asset list. Failures are passed back unchanged as a failure.
 */
package com.v18.voot.playback.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.mapper.JVAssetsResponseMapper
import com.v18.voot.core.model.JVAssetList
import timber.log.Timber
import javax.inject.Inject

class JVUpNextAPIUseCase @Inject constructor(
    private val repository: JVContentRepository
) : JVUseCase<JVAssetList, JVUpNextAPIUseCase.RequestParams?>() {
    override suspend fun run(params: RequestParams?): Either<JVErrorDomainModel, JVAssetList?> {
        Timber.tag("JVUpNextAPIUseCase").d("run: ")
        // A null params object or any null field becomes an empty string, and the extra map is
        // always empty, so the repository is called even when no params are given.
        when (val response = repository.getupNextAssetDetails(params?.baseUrl?: "",params?.endPoint?: "",params?.token?: "",params?.assetId?: "", emptyMap())) {
            is Either.Success -> {
                val mapper = JVAssetsResponseMapper()
                // A new mapper is built on each success, and the mapped list may be null, as the
                // return type allows.
                return Either.Success(mapper.mapNetworkToDomainModel(response.result))
            }
            is Either.Failure -> {
                return Either.Failure(response.data)
            }
        }
    }

    data class RequestParams(
        val baseUrl: String?,
        val endPoint: String?,
        val token: String?,
        val assetId: String?
    )
}
