/*
 * Requests the mask cohort for a profile through the auth repository and returns the repository's
 * Either unchanged. run casts its untyped argument to Params and passes the five values through in
 * order.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.domain.JVUseCase

import javax.inject.Inject

public class GetMaskCohortUseCase @Inject constructor(
    private val jvAuthRepository: IJVAuthRepository
) : JVUseCase<Any, Any?>() {

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, Any?> {
        // Every Params field is non-null, so these defaults apply only when params itself is null:
        // GET with an empty path, token, device id and profile id.
        val restMethod = (params as Params?)?.restMethod ?: RestMethod.GET
        val relativePath = (params as Params?)?.relativePath ?: ""
        val accessToken = (params as Params?)?.accessToken ?: ""
        val deviceId = (params as Params?)?.deviceId ?: ""
        val profileId = (params as Params?)?.profileId ?: ""

        return jvAuthRepository.getMaskCohort(
            restMethod,
            relativePath,
            accessToken,
            deviceId,
            profileId
        )
    }

    public data class Params(
        val restMethod: RestMethod,
        val relativePath: String,
        val accessToken: String,
        val deviceId: String,
        val profileId: String
    )
}
