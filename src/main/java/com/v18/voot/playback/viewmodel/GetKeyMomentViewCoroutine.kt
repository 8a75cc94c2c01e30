package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.core.utils.JVAppUtils

/**
 * Requests the view for a media item and hands the result to KeyMomentViewResultHandler. A null
 * mediaType becomes an empty string before the view path is built.
 */
internal class GetKeyMomentViewCoroutine(
    private val mediaType: String?,
    private val viewModel: JVPlaybackViewModel,
    private val mediaId: String?
) {
    /**
     * Launch runs in the view model's scope, so the request is cancelled when the view model is
     * cleared.
     */
    suspend operator fun invoke() {
        val viewPath = JVAppUtils.getViewPath(mediaType ?: "", true)
        val pageParams = JVAppUtils.pageParams
        // The dispatcher is left at the use case's default
        viewModel.viewUseCase(
            CommonViewUseCase.PlatformParams(
                viewPath,
                mediaId,
                pageParams,
                hashMapOf(Pair("app-version", JVAppUtils.appVersion))
            ),
            scope = viewModel.viewModelScope,
            onResult = KeyMomentViewResultHandler(viewModel)
        )
    }
}
