package com.v18.voot.common.domain

import android.os.Build

import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import com.v18.voot.core.utils.JVAppUtils

import javax.inject.Inject

/**
 * Requests a guest token; the os is always sent as "android" and the device range and category
 * as empty strings, whatever Params holds.
 */
class JVGuestTokenUseCase @Inject constructor(val jvAuthRepository: IJVAuthRepository) :
    JVUseCase<Any, JVGuestTokenUseCase.Params?>() {
    override suspend fun run(param: Params?): Either<JVErrorDomainModel, Any?> {
        return jvAuthRepository.guestToken(
            restMethod = param?.restMethod ?: RestMethod.POST,
            relativePath = JVFeatureRequestHelper.PathsConfiguration()?.tokenServices?.guestToken
                ?: "v4/guest",
            appName = param?.appName ?: "",
            deviceId = param?.deviceId ?: "",
            deviceType = param?.deviceType ?: "",
            os = "android",
            deviceRange = "",
            // Without an advertising id the Android device id is sent instead
            adId = if (param?.adId.isNullOrEmpty()) JVAppUtils.getAndroidDeviceId(
                JVAppUtils.applicationContext
            ) else param?.adId ?: "",
            model = param?.model ?: "",
            manufacturer = param?.manufacturer ?: "",
            deviceCategory = "",
            isFreshLaunch = param?.isFreshLaunch ?: false
        )
    }

    /**
     * The private constructor keeps appName, deviceType, model and manufacturer fixed; callers can
     * set only the four values in the public constructor.
     */
    data class Params private constructor(
        val restMethod: RestMethod,
        val appName: String,
        val deviceId: String?,
        val deviceType: String,
        val os: String,
        val model: String,
        val manufacturer: String,
        val adId: String,
        val isFreshLaunch: Boolean
    ) {
        constructor(restMethod: RestMethod, deviceId: String?, adId: String, isFreshLaunch: Boolean) : this(
            restMethod,
            "RJIL_JioCinema",
            deviceId,
            "tv",
            "Android",
            Build.MODEL,
            Build.MANUFACTURER,
            adId,
            isFreshLaunch
        )
    }
}
