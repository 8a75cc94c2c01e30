/*
 * Loads the theme configuration the same way scaffolds are loaded, calling
 * ConfigRepository.getThemes with a feature-gated BFF path and the BFF header version.
 */
package com.v18.voot.domain

import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.QueryParamUtil
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import timber.log.Timber

class JVThemeUseCase @Inject constructor(
    private val configRepository: ConfigRepository
) :
    JVUseCase<JVTheme, JVThemeUseCase.PlatformParams?>() {

    data class PlatformParams(val id: String = "")

    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVTheme?> {
        Timber.tag("JVThemeUseCase").d("run: ")
        /**
         * The path falls back to bff/themes when bff.themes.default is unavailable, and a null
         * response becomes a Failure with the default fatal error instead of a null result.
         */
        return configRepository.getThemes(
            JVFeatureRequestHelper.PathsConfiguration()?.bff?.themes?.default ?: "bff/themes",
            QueryParamUtil.BffHeaderVersion()
        ) ?: Either.Failure(JVDomainError.defaultFatalError)
    }
}
