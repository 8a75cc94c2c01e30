/*
 * Asks the auth repository to get or create the default profile for an access token, and returns
 * its Either as is.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.domain.JVUseCase

public class GetOrCreateProfileUseCase(
    private val authRepository: IJVAuthRepository
) : JVUseCase<Any, Any?>() {

    override suspend fun run(params: Any?): Either<JVErrorDomainModel, Any?> {
        // With null params the method defaults to POST, unlike the GET defaults beside it, with an
        // empty path and token; a non-Params argument fails the cast.
        val restMethod = (params as Params?)?.restMethod ?: RestMethod.POST
        val relativeUrlPath = (params as Params?)?.relativeUrlPath ?: ""
        val accessToken = (params as Params?)?.accessToken ?: ""
        return authRepository.getOrCreateDefaultProfile(
            restMethod,
            relativeUrlPath,
            accessToken
        )
    }

    public data class Params(
        val restMethod: RestMethod,
        val relativeUrlPath: String,
        val accessToken: String
    )

}
