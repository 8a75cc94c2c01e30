/*
 * Lets a tray row use one PagingSource type whether it shows season tabs or content. The choice is
 * made once, at construction, from isSeasonTray and trayTabs, and holds for the life of the
 * source. Every other constructor argument goes to the delegate unchanged, except isSeasonTray and
 * layout, which are kept as properties.
 */
package com.v18.voot.home.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.v18.gardarix.data.remote.model.content.JVTrayTabItem
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVCommonPagingDataSource
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.TrayType
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.model.JVAsset
import kotlinx.coroutines.CoroutineScope

/**
 * Pages a tray's content. A seasons rail with tabs lists its tabs as season cards (the card whose
 * tab id is selectedSeasonID marked selected); any other tray pages its own apiId. The paging
 * itself is JVCommonPagingDataSource's.
 */
class JVPagingDataSource(
    contentUseCase: CommonContentUseCase,
    coroutineScope: CoroutineScope,
    contentRepository: JVContentRepository,
    trayTitle: String?,
    apiId: String,
    pageSize: Int?,
    cardImage: String,
    cardImage1x1: String,
    imageAspectRatio: String,
    cardConfig: JVCardConfig?,
    layoutConfig: JVLayoutConfig,
    val isSeasonTray: Boolean,
    trayTabs: List<JVTrayTabItem>?,
    val layout: String,
    selectedSeasonID: String?,
    trayType: TrayType,
    headers: Map<String, String>?
) : PagingSource<Int, JVAsset>() {

    /**
     * Builds a source with no tabs and no selected season, so it always pages apiId, even when
     * isSeasonTray is true.
     */
    constructor(
        contentUseCase: CommonContentUseCase,
        coroutineScope: CoroutineScope,
        contentRepository: JVContentRepository,
        trayTitle: String?,
        apiId: String,
        pageSize: Int?,
        cardImage: String,
        cardImage1x1: String,
        imageAspectRatio: String,
        cardConfig: JVCardConfig?,
        layoutConfig: JVLayoutConfig,
        isSeasonTray: Boolean,
        layout: String,
        trayType: TrayType,
        headers: Map<String, String>?
    ) : this(
        contentUseCase, coroutineScope, contentRepository, trayTitle, apiId, pageSize, cardImage,
        cardImage1x1, imageAspectRatio, cardConfig, layoutConfig, isSeasonTray, null, layout, null,
        trayType, headers
    )

    /**
     * For example, tabs s1 and s2 with selectedSeasonID s2 give two cards, the second with
     * isSelectedTab set; a null or empty tab list, or a tray that is not a season tray, leaves
     * this null.
     */
    private val seasonCards: List<JVAsset>? = trayTabs?.takeIf { isSeasonTray && it.isNotEmpty() }?.map {
        JVAsset(id = it.id, label = it.label, seasonTab = it, isSelectedTab = it.id == selectedSeasonID)
    }

    private val source = JVCommonPagingDataSource(
        contentUseCase, coroutineScope, contentRepository, trayTitle, apiId,
        pageSize, cardImage, cardImage1x1, imageAspectRatio, cardConfig, layoutConfig, trayType,
        headerParams = headers
    )

    /**
     * A season tray answers every load, refresh included, with the full card list as one page
     * whose previous and next keys are null, so no further page is requested.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JVAsset> =
        seasonCards?.let { LoadResult.Page(it, null, null) } ?: source.load(params)

    override fun getRefreshKey(state: PagingState<Int, JVAsset>): Int? = source.getRefreshKey(state)
}
