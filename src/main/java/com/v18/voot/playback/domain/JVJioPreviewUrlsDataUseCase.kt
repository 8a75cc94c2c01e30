package com.v18.voot.playback.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.domain.JVPreviewImageUrlDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

class JVJioPreviewUrlsDataUseCase @Inject constructor(
    val repository: JVContentRepository ) :
    JVUseCase<JVPreviewImageUrlDomainModel, Any?>() {

    data class RequestParams(
        val previewUrl: String? = null
    )

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, JVPreviewImageUrlDomainModel?> {
        /**
         * params must be a RequestParams or null, or the cast throws. The preview URL read here is
         * passed on.
         */
        val requestParams = params as RequestParams?

        // The request goes out untagged (0).
        return repository.getPreviewImageURLs(requestParams?.previewUrl ?: "", 0)
    }


}
