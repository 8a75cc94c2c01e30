/*
 * Contract for saving the chosen language and genre lists under an access token, with a
 * caller-chosen method and relative path; it yields either a domain error or an update result.
 */
package com.v18.gardarix.data.more.preferences.repository

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.more.preferences.domain.UpdatePreferencesDomainModel
import com.v18.gardarix.data.util.RestMethod

interface PreferencesRepository {
    suspend fun updatePreferences(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        languages: List<String>,
        genres: List<String>
    ): Either<JVErrorDomainModel, UpdatePreferencesDomainModel>
}
