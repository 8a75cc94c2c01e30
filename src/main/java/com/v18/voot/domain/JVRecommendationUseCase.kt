/*
 * Fetches TV home recommendations by forwarding the caller's options to
 * JVContentRepository.getTVHomeRecommendation and returning its result unchanged.
 */
package com.v18.voot.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.core.domain.JVUseCase

class JVRecommendationUseCase(val repository: JVContentRepository) :
    JVUseCase<JVAssetDomainModel, JVRecommendationUseCase.PlatformParams?>() {


    data class PlatformParams(
        val accessToken: String?,
        val baseUrl: String?,
        val isUserLoggedIn: Boolean?,
        val isUserTray: Boolean? = true,
        val pageSize: Long?,
    )

    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVAssetDomainModel?> {
        /**
         * Missing values get defaults: with null params the call uses an empty token and base URL,
         * logged out, user tray on, and page size 0. An explicit null isUserTray still becomes
         * true.
         */
        return repository.getTVHomeRecommendation(
            accessToken = params?.accessToken.orEmpty(),
            baseUrl = params?.baseUrl.orEmpty(),
            isUserLoggedIn = params?.isUserLoggedIn ?: false,
            isUserTray = params?.isUserTray ?: true,
            pageSize = params?.pageSize ?: 0
        )
    }
}
