/*
 * Calls the data source once and turns its VCResponse into an Either: a successful response that
 * has data becomes the domain model, and every other outcome becomes a failure.
 */
package com.v18.gardarix.data.more.preferences.repository.impl

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.data.more.preferences.datasource.OfferedPreferencesDataSource
import com.v18.gardarix.data.more.preferences.domain.LanguageDomainModel
import com.v18.gardarix.data.more.preferences.domain.OfferedPreferencesDomainModel
import com.v18.gardarix.data.more.preferences.repository.OfferedPreferencesRepository
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.network.model.VCResponse

/**
 * The languages and genres the user may choose from.
 */
class OfferedPreferencesRepoImpl(private val dataSource: OfferedPreferencesDataSource) : OfferedPreferencesRepository {
    override suspend fun getOfferedPreferences(
        restMethod: RestMethod,
        relativeUrl: String
    ): Either<JVErrorDomainModel, OfferedPreferencesDomainModel> {
        // Method and URL are forwarded unchanged; nothing here catches an exception thrown by the
        // data source, so it reaches the caller.
        val response = dataSource.getOfferedPreferences(restMethod, relativeUrl)
        // Any status other than SUCCESS becomes a failure carrying the parsed HTTP error, or the
        // default fatal error when no error is attached.
        return when (response.status) {
            // SUCCESS with null data still fails with the default fatal error. Each language is
            // rebuilt from id, name and native, while the genre list passes through as is; for
            // example, SUCCESS with two languages gives a model holding two LanguageDomainModel
            // entries.
            VCResponse.Status.SUCCESS -> response.data?.let { offered ->
                Either.Success(
                    OfferedPreferencesDomainModel(
                        languages = offered.language?.map { LanguageDomainModel(it.id, it.name, it.native) },
                        genres = offered.genre
                    )
                )
            } ?: Either.Failure(JVDomainError.defaultFatalError)
            else -> Either.Failure(response.error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
        }
    }
}
