/*
 * Builds a view request for the multi-cam tray and passes it to the view model's viewUseCase in
 * viewModelScope, with MultiCamTrayCallback receiving the result.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.core.utils.JVAppUtils

internal class MultiCamTrayCoroutine(
    private val viewModel: JVPlaybackViewModel,
    private val sourceViewPath: String?
) {
    suspend operator fun invoke() {
        // The media type is always empty here, and sourceViewPath takes the slot that a media id
        // fills in the other view requests.
        val viewPath = JVAppUtils.getViewPath("", true)
        val pageParams = JVAppUtils.pageParams
        // The dispatcher is left at the use case's default
        viewModel.viewUseCase(
            CommonViewUseCase.PlatformParams(
                viewPath,
                sourceViewPath,
                pageParams,
                hashMapOf(Pair("app-version", JVAppUtils.appVersion))
            ),
            scope = viewModel.viewModelScope,
            onResult = MultiCamTrayCallback(viewModel)
        )
    }
}
