/*
 * Builds a paged flow of a tray's assets and stores it on the tray model, so whoever collects
 * trayModel.trayAssetFlow gets pages from a JVPagingDataSource. That source is wired to the view
 * model's use case, repository and scope. The selected season ID given at construction goes to
 * every source this pager creates.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.data.JVPagingDataSource

class SeasonTabsLoader(
    private val trayModel: TrayModel,
    private val viewModel: JVHomeRowsViewModel,
    private val selectedSeasonID: String?
) {
    /**
     * Calling this again replaces the stored flow rather than adding to it.
     */
    fun loadTrayAssets() {
        // The factory lambda runs whenever paging needs a new source, so each source reads the
        // tray model's fields at that moment. The Pager asks for 5 items a page while the source
        // itself gets pageSize 1. A null layout defaults to FlexiLayoutRail.
        trayModel.trayAssetFlow = Pager(
            config = PagingConfig(pageSize = 5, enablePlaceholders = false),
            pagingSourceFactory = {
                JVPagingDataSource(
                    contentUseCase = viewModel.contentUseCase,
                    coroutineScope = viewModel.viewModelScope,
                    contentRepository = viewModel.contentRepository,
                    trayTitle = trayModel.title,
                    apiId = trayModel.apiUrl.orEmpty(),
                    pageSize = 1,
                    cardImage = trayModel.imageBaseUrl,
                    cardImage1x1 = trayModel.imageBaseUrl16x9,
                    imageAspectRatio = trayModel.layoutConfig.imageAspectRatio,
                    cardConfig = trayModel.cardConfig,
                    layoutConfig = trayModel.layoutConfig,
                    isSeasonTray = trayModel.isSeasonTray,
                    trayTabs = trayModel.trayTabs,
                    layout = trayModel.layout ?: "FlexiLayoutRail",
                    selectedSeasonID = selectedSeasonID,
                    trayType = trayModel.trayType,
                    hashMapOf("app-version" to JVAppUtils.appVersion)
                )
            }
        ).flow
    }
}
