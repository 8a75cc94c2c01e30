/*
 * Contract for loading offered preferences with a caller-chosen HTTP method and relative URL,
 * yielding either a domain error or the domain model.
 */
package com.v18.gardarix.data.more.preferences.repository

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.more.preferences.domain.OfferedPreferencesDomainModel
import com.v18.gardarix.data.util.RestMethod

interface OfferedPreferencesRepository {
    suspend fun getOfferedPreferences(
        restMethod: RestMethod,
        relativeUrl: String
    ): Either<JVErrorDomainModel, OfferedPreferencesDomainModel>
}
