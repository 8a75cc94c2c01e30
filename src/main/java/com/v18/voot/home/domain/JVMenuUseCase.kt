/*
 * Loads the menu from the config repository and returns its Either. A null reply becomes a Failure
 * carrying the default fatal domain error. run never reads the id in PlatformParams.
 */
package com.v18.voot.home.domain

import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.QueryParamUtil
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.JVDomainError
import timber.log.Timber

class JVMenuUseCase @Inject constructor(private val configRepository: ConfigRepository) :
    JVUseCase<JVMenuDomainModel, JVMenuUseCase.PlatformParams?>() {
    data class PlatformParams(val id: String = "")
    override suspend fun run(params: PlatformParams?): Either<JVErrorDomainModel, JVMenuDomainModel?> {
        Timber.tag("JVMenuUseCase").d("run: ")
        /**
         * If the paths configuration or any link down to the default menu path is null,
         * "bff/menus" is used. The header version comes from QueryParamUtil.
         */
        return configRepository.getMenu(
            JVFeatureRequestHelper.PathsConfiguration()?.bff?.menus?.default
                ?: "bff/menus",
            QueryParamUtil.BffHeaderVersion()
        ) ?: Either.Failure(JVDomainError.defaultFatalError)
    }
}
