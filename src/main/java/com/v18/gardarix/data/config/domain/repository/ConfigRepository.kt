/*
 * Declares suspend calls that fetch config resources from a content URL: card and layout,
 * analytics events, themes, scaffolds and the menu. Each call returns an Either of an error domain
 * model or the parsed model. Headers and query params default to null, and getAnalyticEvents takes
 * only the URL.
 */
package com.v18.gardarix.data.config.domain.repository

import com.v18.gardarix.data.config.domain.model.CardAndLayout
import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.analytics.JVAnalyticsEventsDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuDomainModel

interface ConfigRepository {

    /**
     * The whole result is nullable, so callers must handle a null return as well as the error
     * branch of the Either.
     */
    suspend fun getCardAndLayout(
        contentUrl: String,
        headerParams:Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
    ): Either<JVErrorDomainModel, CardAndLayout>?

    suspend fun getAnalyticEvents(contentUrl: String,
    ): Either<JVErrorDomainModel, JVAnalyticsEventsDomainModel>?

    suspend fun getThemes(
        contentUrl: String,
        headerParams:Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
    ): Either<JVErrorDomainModel, JVTheme>?

    suspend fun getScaffolds(
        contentUrl: String,
        headerParams:Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
    ): Either<JVErrorDomainModel, JVScaffold>?

    suspend fun getMenu(
        contentUrl: String,
        headerParams:Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
    ): Either<JVErrorDomainModel, JVMenuDomainModel>?
}
