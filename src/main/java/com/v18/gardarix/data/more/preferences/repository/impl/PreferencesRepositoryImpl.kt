/*
 * Sends the chosen languages and genres through the data source and reduces the VCResponse to an
 * Either, exposing only the isUpdated flag on success.
 */
package com.v18.gardarix.data.more.preferences.repository.impl

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.data.more.preferences.datasource.PreferencesDataSource
import com.v18.gardarix.data.more.preferences.domain.UpdatePreferencesDomainModel
import com.v18.gardarix.data.more.preferences.repository.PreferencesRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

/**
 * Saves the user's language and genre preferences.
 */
class PreferencesRepositoryImpl(private val dataSource: PreferencesDataSource) : PreferencesRepository {
    override suspend fun updatePreferences(
        restMethod: RestMethod,
        relativeUrlPath: String,
        accessToken: String,
        languages: List<String>,
        genres: List<String>
    ): Either<JVErrorDomainModel, UpdatePreferencesDomainModel> {
        // All five arguments are forwarded unchanged; empty lists are not filtered out here.
        val response = dataSource.updatePreferences(restMethod, relativeUrlPath, accessToken, languages, genres)
        // Other statuses fail with the parsed error when one is attached, otherwise with the
        // default fatal error.
        return when (response.status) {
            // SUCCESS without a body still fails with the default fatal error, so a success result
            // always carries the data's isUpdated value.
            VCResponse.Status.SUCCESS -> response.data?.let { Either.Success(UpdatePreferencesDomainModel(it.isUpdated)) }
                ?: Either.Failure(JVDomainError.defaultFatalError)
            else -> Either.Failure(response.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
        }
    }
}
