/*
 * Fetches each config resource from the remote data source and turns the wrapped response into an
 * Either through one shared toEither extension, giving it a fresh mapper on each call. Card
 * layouts, themes, scaffolds and the menu are requested with a URL plus optional header and query
 * maps, while analytics events take only the URL. The repository keeps no state beyond the
 * injected data source, so every call goes to that source again.
 */
package com.v18.gardarix.data.config.data.repository

import com.v18.gardarix.data.config.data.remote.mapper.CardLayoutMapper
import com.v18.gardarix.data.config.data.remote.mapper.JVScaffoldMapper
import com.v18.gardarix.data.config.data.remote.mapper.JVThemeMapper
import com.v18.gardarix.data.config.domain.model.CardAndLayout
import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.config.domain.repository.ConfigRepository
import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.mapper.JVMainMenuMapper
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.analytics.JVAnalyticsEventDomainModel
import com.v18.gardarix.data.model.analytics.JVAnalyticsEventsDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuDomainModel
import com.v18.gardarix.data.model.parseHttpErrorModel
import com.v18.gardarix.data.remote.datasource.IJVConfigRemoteDataSource
import com.v18.gardarix.data.remote.model.config.JVAnalyticsEventsItem
import com.v18.gardarix.network.model.VCResponse

/**
 * The bff config mapped into domain models; a success without a body, or an error the server
 * does not describe, gives the default fatal error.
 */
class ConfigRepositoryImpl(private val configRemoteDS: IJVConfigRemoteDataSource) : ConfigRepository {

    /**
     * Any status other than SUCCESS takes the error branch, and the mapper only ever receives a
     * non-null body.
     */
    private fun <E, D> VCResponse<E>.toEither(mapper: IJVDataMapper<E, D>): Either<JVErrorDomainModel, D> =
        when (status) {
            // let returns a Success wrapper, which is never null, so the elvis fallback fires only
            // when data itself is null.
            VCResponse.Status.SUCCESS -> data?.let { Either.Success(mapper.mapNetworkToDomainModel(it)) }
                ?: Either.Failure(JVDomainError.defaultFatalError)
            else -> Either.Failure(error?.parseHttpErrorModel() ?: JVDomainError.defaultFatalError)
        }

    /**
     * The arguments pass straight through, and a new CardLayoutMapper is made for each call.
     */
    override suspend fun getCardAndLayout(
        contentUrl: String,
        headerParams: Map<String, String>?,
        queryParams: Map<String, String>?,
    ): Either<JVErrorDomainModel, CardAndLayout> =
        configRemoteDS.getCardAndLayout(contentUrl, headerParams, queryParams).toEither(CardLayoutMapper())

    /**
     * The mapper is an anonymous object built per call. Each event keeps its events and
     * providerId, and a null analyticsEvents list stays null rather than becoming empty.
     */
    override suspend fun getAnalyticEvents(contentUrl: String): Either<JVErrorDomainModel, JVAnalyticsEventsDomainModel> =
        configRemoteDS.getAnalyticEvents(contentUrl).toEither(object : IJVDataMapper<JVAnalyticsEventsItem, JVAnalyticsEventsDomainModel> {
            override fun mapNetworkToDomainModel(entity: JVAnalyticsEventsItem) =
                JVAnalyticsEventsDomainModel(entity.analyticsEvents?.map { JVAnalyticsEventDomainModel(it.events, it.providerId) })
        })

    /**
     * Same path as getCardAndLayout, mapped by a new JVThemeMapper.
     */
    override suspend fun getThemes(
        contentUrl: String,
        headerParams: Map<String, String>?,
        queryParams: Map<String, String>?,
    ): Either<JVErrorDomainModel, JVTheme> =
        configRemoteDS.getThemes(contentUrl, headerParams, queryParams).toEither(JVThemeMapper())

    /**
     * Same path as getCardAndLayout, mapped by a new JVScaffoldMapper.
     */
    override suspend fun getScaffolds(
        contentUrl: String,
        headerParams: Map<String, String>?,
        queryParams: Map<String, String>?,
    ): Either<JVErrorDomainModel, JVScaffold> =
        configRemoteDS.getScaffolds(contentUrl, headerParams, queryParams).toEither(JVScaffoldMapper())

    /**
     * Same path as getCardAndLayout, mapped by a new JVMainMenuMapper.
     */
    override suspend fun getMenu(
        contentUrl: String,
        headerParams: Map<String, String>?,
        queryParams: Map<String, String>?,
    ): Either<JVErrorDomainModel, JVMenuDomainModel> =
        configRemoteDS.getMenu(contentUrl, headerParams, queryParams).toEither(JVMainMenuMapper())
}
