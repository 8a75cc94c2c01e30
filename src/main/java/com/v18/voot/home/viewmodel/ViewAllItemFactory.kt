/*
 * Serves as a paging source factory for a tray's view-all list. Each invoke builds a new
 * JVCommonPagingDataSource from the tray's fields and the view model's use case, repository and
 * scope, so a Pager can call it again whenever it needs a fresh source.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.data.model.JVCommonPagingDataSource
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.utils.JVAppUtils

/**
 * Creates the paging source used when the user opens "view all" for a tray.
 */
class ViewAllItemFactory(
    private val viewModel: JVHomeRowsViewModel,
    private val trayModel: TrayModel,
) : () -> JVCommonPagingDataSource {

    /**
     * Passed to the source as maxPage, not as the Pager's page size.
     */
    private val pageSize = 1

    /**
     * Every source built carries the current app version in its headers.
     */
    override fun invoke(): JVCommonPagingDataSource {
        return JVCommonPagingDataSource(
            contentUseCase = viewModel.contentUseCase,
            scope = viewModel.viewModelScope,
            repository = viewModel.contentRepository,
            trayTitle = trayModel.title,
            apiPath = trayModel.apiUrl.orEmpty(),
            maxPage = pageSize,
            imageBaseUrl = trayModel.imageBaseUrl,
            imageBaseUrl16x9 = trayModel.imageBaseUrl16x9,
            aspectRatio = trayModel.layoutConfig.imageAspectRatio,
            cardConfig = trayModel.cardConfig,
            layoutConfig = trayModel.layoutConfig,
            trayType = trayModel.trayType,
            headerParams = hashMapOf("app-version" to JVAppUtils.appVersion)
        )
    }
}
