/*
 * Loads the preferences on offer from OfferedPreferencesRepository, using the HTTP method and
 * relative URL carried in Params.
 */
package com.v18.voot.account.domain.usecases

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.more.preferences.domain.OfferedPreferencesDomainModel
import com.v18.gardarix.data.more.preferences.repository.OfferedPreferencesRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVOfferedPreferencesUseCase @Inject constructor(
    private val offeredPreferencesRepository: OfferedPreferencesRepository,
) :
    JVUseCase<OfferedPreferencesDomainModel, Any?>() {
    override suspend fun run(params: Any?): Either<JVErrorDomainModel, OfferedPreferencesDomainModel> {
        // The untyped params are cast to Params. Null falls back to a GET on an empty relative
        // URL, and a non-null value of another type makes the cast throw ClassCastException.
        val offeredParams = params as Params?
        return offeredPreferencesRepository.getOfferedPreferences(
            restMethod = offeredParams?.restMethod ?: RestMethod.GET,
            relativeUrl = offeredParams?.relativeUrlPath ?: ""
        )
    }


    data class Params(
        val restMethod: RestMethod,
        val relativeUrlPath: String?,
    )
}
