/*
 * Fetches the current user's profile through the auth repository. The caller chooses the HTTP
 * method and relative path, and the stored access token and profile ID are read from user
 * preferences at call time.
 */
package com.v18.voot.account.domain.usecases

import com.v18.gardarix.data.auth.domain.jio.GetOrCreateDefaultProfileDomainModel
import com.v18.gardarix.data.auth.repository.IJVAuthRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVGetUserProfileUseCase @Inject constructor(
    private val authRepository: IJVAuthRepository,
    private val userPrefRepository: UserPrefRepository
) : JVUseCase<GetOrCreateDefaultProfileDomainModel, JVGetUserProfileUseCase.Params?>() {

    override suspend fun run(params: Params?): Either<JVErrorDomainModel, GetOrCreateDefaultProfileDomainModel?> {
        // With null params the request defaults to a GET on an empty relative path. A Params whose
        // path is null also sends an empty string, while its restMethod is always used as given.
        return authRepository.getProfileInfo(
            params?.restMethod ?: RestMethod.GET,
            params?.relativeUrlPath ?: "",
            userPrefRepository.getAccessToken(""),
            userPrefRepository.getProfileId(),
        )
    }

    data class Params(
        val restMethod: RestMethod,
        val relativeUrlPath: String?,
    )
}
