/*
 * Builds a continue-watching paging source whenever the pager asks for one. Each source combines
 * the view model's repositories and scope with the tray's URL, image bases, layout and card
 * settings.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.home.data.JVCWPagingDataSource

internal class ContinueWatchingSourceFactory(
    private val model: JVHomeRowsViewModel,
    private val trayModel: TrayModel,
    private val isFromViewAll: Boolean
) : () -> JVCWPagingDataSource {

    /**
     * Fixed at 1 and passed unchanged to every source built.
     */
    private val maxSize: Int = 1

    override fun invoke(): JVCWPagingDataSource {
        // A null apiUrl becomes an empty string, and a null layout defaults to FlexiLayoutRail.
        return JVCWPagingDataSource(
            model.continueWatchDatabaseRepository,
            model.userPrefRepository,
            model.viewModelScope,
            model.authRepository,
            trayModel.title,
            trayModel.apiUrl ?: "",
            maxSize,
            trayModel.imageBaseUrl,
            trayModel.imageBaseUrl16x9,
            trayModel.layoutConfig.imageAspectRatio,
            trayModel.cardConfig,
            trayModel.layoutConfig,
            trayModel.layout ?: "FlexiLayoutRail",
            trayModel.trayType,
            isFromViewAll
        )
    }
}
