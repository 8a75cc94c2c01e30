/*
 * Stores a paged continue-watching flow on trayModel.trayAssetFlow, and each new paging source
 * comes from ContinueWatchingSourceFactory.
 */
package com.v18.voot.home.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.v18.voot.common.data.model.TrayModel

internal class ContinueWatchingPagerRequest(
    private val model: JVHomeRowsViewModel,
    private val trayModel: TrayModel,
    private val isFromViewAll: Boolean
) {

    operator fun invoke() {
        // View all loads 10 per page and prefetches 60 items ahead. The rail loads 5 per page, and
        // its prefetch distance defaults to the page size.
        trayModel.trayAssetFlow = Pager(if(isFromViewAll) PagingConfig(
            pageSize = 10,
            prefetchDistance = 60,
            enablePlaceholders = false
        ) else {
            PagingConfig(
                pageSize = 5,
                enablePlaceholders = false
            )
        }, pagingSourceFactory = ContinueWatchingSourceFactory(model, trayModel, isFromViewAll)).flow
    }
}
