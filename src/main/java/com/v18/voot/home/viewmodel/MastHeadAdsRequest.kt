/*
 * Stores a paged masthead-ads flow on trayModel.trayAssetFlow, with five items per page and no
 * placeholders.
 */
package com.v18.voot.home.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.v18.voot.common.data.model.TrayModel

internal class MastHeadAdsRequest(private val trayModel: TrayModel) {

    operator fun invoke() {
        trayModel.trayAssetFlow = Pager(PagingConfig(
            pageSize = 5,
            enablePlaceholders = false
        ), pagingSourceFactory = MastHeadAdsSourceFactory(trayModel)).flow
    }
}
