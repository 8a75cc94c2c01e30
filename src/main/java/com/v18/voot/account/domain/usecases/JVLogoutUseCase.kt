/*
 * Logs the user out by sending a POST to the logout endpoint, whose path comes from token-service
 * configuration with a fixed fallback. App name, device ID and refresh token are taken from a
 * LogoutParams passed as untyped params, and each missing value is sent as an empty string.
 */
package com.v18.voot.account.domain.usecases

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.auth.domain.jio.JVLogoutUserDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVLogoutUseCase @Inject constructor(private val jvAuthRepository: IJVAuthRepository) :
    JVUseCase<JVLogoutUserDomainModel, Any?>() {

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, JVLogoutUserDomainModel> {
        // params is typed Any?, so a non-null value of another type makes this cast throw
        // ClassCastException. Null passes and leads to all-empty fields.
        val logoutReqParams = params as LogoutParams?
        return jvAuthRepository.logout(
            restMethod = RestMethod.POST,
            relativeUrlPath = JVFeatureRequestHelper.PathsConfiguration()?.tokenServices?.logout
                ?: "v1/logout",
            appName = logoutReqParams?.appName ?: "",
            deviceId = logoutReqParams?.deviceId ?: "",
            refreshToken = logoutReqParams?.refreshToken ?: ""
        )
    }

    data class LogoutParams(
        val appName: String?,
        val deviceId: String?,
        val refreshToken: String?
    )
}
