/*
 * Each call returns the raw VCResponse wrapper around its DTO, so callers must check status and
 * error themselves and map the DTO into domain models.
 */
package com.v18.gardarix.data.remote.datasource

import com.v18.gardarix.data.config.data.remote.model.CardLayoutDto
import com.v18.gardarix.data.config.data.remote.model.JVScaffoldDto
import com.v18.gardarix.data.config.data.remote.model.JVThemeDto
import com.v18.gardarix.data.remote.model.config.JVAnalyticsEventsItem
import com.v18.gardarix.data.remote.model.config.JVMenuResponseModelDto
import com.v18.gardarix.network.model.VCResponse

/**
 * The bff config calls: cards and layouts, analytics events, themes, scaffolds and menus, each
 * at a path relative to the bff base URL.
 */
interface IJVConfigRemoteDataSource {
    /**
     * Header and query maps are nullable, so callers can pass null when they need neither.
     */
    suspend fun getCardAndLayout(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<CardLayoutDto>

    /**
     * Unlike the other calls, analytic events take only the path, with no header or query maps.
     */
    suspend fun getAnalyticEvents(contentUrl: String): VCResponse<JVAnalyticsEventsItem>

    suspend fun getThemes(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<JVThemeDto>

    suspend fun getScaffolds(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<JVScaffoldDto>

    suspend fun getMenu(contentUrl: String, headerParams: Map<String, String>?, queryParams: Map<String, String>?): VCResponse<JVMenuResponseModelDto>
}
