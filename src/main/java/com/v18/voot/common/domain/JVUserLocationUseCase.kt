/*
 * Asks the auth repository for the user's location and hands back its Either of an error or a
 * location.
 */
package com.v18.voot.common.domain

import com.v18.gardarix.data.auth.domain.jio.JVLocationDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVUserLocationUseCase @Inject constructor(
    private val jvAuthRepository: IJVAuthRepository,
) : JVUseCase<JVLocationDomainModel, JVUserLocationUseCase.Params?>() {

    data class Params(val restMethod: RestMethod, val urlPath: String?)

    /**
     * A null params, or a null field inside it, falls back to RestMethod.GET and an empty url path
     * before the repository is called.
     */
    override suspend fun run(params: Params?): Either<JVErrorDomainModel, JVLocationDomainModel?> {
        return jvAuthRepository.getLocation(
            params?.restMethod ?: RestMethod.GET,
            params?.urlPath ?: ""
        )
    }
}
