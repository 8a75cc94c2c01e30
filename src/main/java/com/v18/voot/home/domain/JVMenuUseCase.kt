package com.v18.voot.home.domain

import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.QueryParamUtil
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

class JVMenuUseCase @Inject constructor(private val configRepository: ConfigRepository) :
    JVUseCase() {
    /**
     * PlatformParams is not read by run; the menu request ignores its param entirely.
     */
    data class PlatformParams(val id: String = "")
    override suspend fun run(param: Any?): Flow<Response<ResponseBody>?> {
        Timber.tag("JVMenuUseCase").d("run: ")
        /**
         * The path falls back to "bff/menus" when any step of the paths configuration chain is
         * null.
         */
        return configRepository.getMenu(
            JVFeatureRequestHelper.PathsConfiguration()?.bff?.menus?.default
                ?: "bff/menus",
            QueryParamUtil.BffHeaderVersion()
        )
    }
}
