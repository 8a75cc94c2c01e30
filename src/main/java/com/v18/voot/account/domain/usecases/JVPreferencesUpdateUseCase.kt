/*
 * Sends a user's language and genre preference update through PreferencesRepository. The base
 * JVUseCase calls run with an untyped input, so run casts it to Params and fills a default for
 * each missing value before making the repository call.
 */
package com.v18.voot.account.domain.usecases

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.more.preferences.domain.UpdatePreferencesDomainModel
import com.v18.gardarix.data.more.preferences.repository.PreferencesRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.voot.core.domain.JVUseCase
import javax.inject.Inject

class JVPreferencesUpdateUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
): JVUseCase<UpdatePreferencesDomainModel, Any?>() {

    override suspend fun run(input: Any?): Either<JVErrorDomainModel, UpdatePreferencesDomainModel> {
        // A null input is accepted and sends POST, an empty path and token, and empty lists. An
        // input of any other type makes the cast throw.
        with(input as Params?) {
            return preferencesRepository.updatePreferences(
                this?.restMethod ?: RestMethod.POST,
                this?.relativeUrlPath.orEmpty(),
                this?.accessToken.orEmpty(),
                this?.languagePreferences.orEmpty(),
                this?.genresPreferences.orEmpty()
            )
        }
    }

    /**
     * restMethod is non-null, so the POST fallback in run applies only when the whole Params is
     * null.
     */
    data class Params(
        val restMethod: RestMethod,
        val relativeUrlPath: String?,
        val accessToken: String?,
        val languagePreferences: List<String>?,
        val genresPreferences: List<String>?,
    )
}
