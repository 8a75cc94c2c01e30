package com.v18.voot.playback.domain

import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

class JVJioPreviewUrlsDataUseCase @Inject constructor(
    val repository: JVContentRepository ) :
    JVUseCase<PreviewUrlsDataModel>() {

    data class RequestParams(
        val previewUrl: String? = null
    )

    override suspend fun run(params: Any?): PreviewUrlsDataModel {
        /**
         * params must be a RequestParams or null, or the cast throws. The value read here is not
         * passed on.
         */
        val requestParams = params as RequestParams?

        return repository.getPreviewImageURLs("")
    }


}
