/*
 * Builds a paging data source for one editorial tray from the view model's content use case, scope
 * and repository plus the tray's URL, image and layout settings.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.data.JVPagingDataSource
import kotlin.jvm.internal.Ref

fun JVHomeRowsViewModel.createEditorialTrayDataSource(
    trayModel: TrayModel, maxSize: Ref.IntRef
): JVPagingDataSource {
    // maxSize.element is copied as an Int, so later IntRef changes don't reach the source; a null
    // apiUrl becomes empty and a null layout becomes FlexiLayoutRail.
    return JVPagingDataSource(
        contentUseCase,
        viewModelScope,
        contentRepository,
        trayModel.title,
        trayModel.apiUrl.orEmpty(),
        maxSize.element,
        trayModel.imageBaseUrl,
        trayModel.imageBaseUrl16x9,
        trayModel.layoutConfig.imageAspectRatio,
        trayModel.cardConfig,
        trayModel.layoutConfig,
        trayModel.isSeasonTray,
        trayModel.layout ?: "FlexiLayoutRail",
        trayModel.trayType,
        hashMapOf("app-version" to JVAppUtils.appVersion)
    )
}
