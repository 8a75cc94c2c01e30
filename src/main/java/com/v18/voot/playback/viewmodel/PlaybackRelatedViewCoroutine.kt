/*
 * Requests the related view for a media item through viewUseCase in viewModelScope and routes the
 * result to PlaybackRelatedViewCallback. It builds the same parameters as
 * GetKeyMomentViewCoroutine and differs only in its callback and in passing Dispatchers.IO as
 * resultDispatcher.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.core.utils.JVAppUtils

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

internal class PlaybackRelatedViewCoroutine(
    private val mediaType: String?,
    private val viewModel: JVPlaybackViewModel,
    private val mediaId: String?
) {
    suspend operator fun invoke() {
        val viewPath = JVAppUtils.getViewPath(mediaType ?: "", true)
        Timber.tag("JVPlaybackViewModel").d("getPlaybackRelatedView $mediaType")
        val pageParams = JVAppUtils.pageParams
        viewModel.viewUseCase(
            CommonViewUseCase.PlatformParams(
                viewPath,
                mediaId,
                pageParams,
                hashMapOf(Pair("app-version", JVAppUtils.appVersion)),
            ),
            scope = viewModel.viewModelScope,
            resultDispatcher = Dispatchers.IO,
            onResult = PlaybackRelatedViewCallback(viewModel)
        )
    }
}
