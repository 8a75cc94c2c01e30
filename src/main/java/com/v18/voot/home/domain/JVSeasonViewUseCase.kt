/*
 * Fetches a view from the content repository for the path in PlatformParams and returns the
 * repository's Either unchanged. The base path comes from the feature-gating paths configuration
 * and falls back to "view/" when any link in that chain is null.
 */
package com.v18.voot.home.domain

import com.v18.gardarix.data.model.view.JVViewDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import timber.log.Timber

class JVSeasonViewUseCase @Inject constructor(private val repository: JVContentRepository) :
    JVUseCase<JVViewDomainModel, JVSeasonViewUseCase.PlatformParams?>() {
    data class PlatformParams(val path: String = "")

    private val TAG = "JVSeasonViewUseCase"

    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVViewDomainModel?> {
        Timber.tag(TAG).d("run: ")
        // A null params sends an empty path, and the two trailing maps are always passed empty.
        return repository.getView(
            JVFeatureRequestHelper.PathsConfiguration()?.cms?.view?.view
                ?: "view/",
            params?.path ?: "",
            hashMapOf(),
            hashMapOf()
        )
    }
}
