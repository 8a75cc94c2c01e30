/*
 * Loads the scaffold configuration from the BFF by calling ConfigRepository.getScaffolds with a
 * path taken from the feature-gating config and the BFF header version from QueryParamUtil.
 */
package com.v18.voot.domain

import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.QueryParamUtil
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import timber.log.Timber

class JVScaffoldsUseCase @Inject constructor(
    private val configRepository: ConfigRepository
) :
    JVUseCase<JVScaffold, JVScaffoldsUseCase.PlatformParams?>() {

    data class PlatformParams(val id: String = "")

    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVScaffold?> {
        Timber.tag("JVScaffoldsUseCase").d("run: ")
        /**
         * If any link in the paths chain is null, the fixed path bff/scaffolds is used. A null
         * repository result becomes a Failure carrying the default fatal error, so callers always
         * receive an Either.
         */
        return configRepository.getScaffolds(
            JVFeatureRequestHelper.PathsConfiguration()?.bff?.scaffolds?.default ?: "bff/scaffolds",
            QueryParamUtil.BffHeaderVersion()
        ) ?: Either.Failure(JVDomainError.defaultFatalError)
    }
}
