/*
 * Requests a login code for a TV device. The endpoint path comes from the remote path
 * configuration, with a fixed fallback. It is sent to the auth repository along with the device's
 * Android ID and the device type "tv". The request parameters are never read, so callers may pass
 * null.
 */
package com.v18.voot.account.domain.usecases

import android.content.Context
import com.v18.gardarix.data.auth.domain.jio.JVLoginCodeDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVAppUtils
import javax.inject.Inject

class JVGetLoginCodeUseCase @Inject constructor(private val repository: IJVAuthRepository) :
    JVUseCase<JVLoginCodeDomainModel, JVGetLoginCodeUseCase.RequestParams?>() {

    /**
     * This field is injected after construction rather than through the constructor, so it must be
     * set before run is called. If it is not, the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context


    override suspend fun run(params: RequestParams?): Either<JVErrorDomainModel, JVLoginCodeDomainModel> {
        val userCodePath = JVFeatureRequestHelper.PathsConfiguration()?.authServices?.getLoginCode
            ?: "v4/tvservice/loginCode"
        return repository.getLoginCode(
            userCodePath,
            JVAppUtils.getAndroidDeviceId(context),
            "tv"
        )
    }

    object RequestParams
}
