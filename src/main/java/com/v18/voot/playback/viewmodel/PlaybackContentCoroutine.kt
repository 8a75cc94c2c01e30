/*
 * Fetches the content for one media id through the view model's contentUseCase in viewModelScope
 * and hands the result to PlaybackContentCallback. Nothing is requested when mediaId is null or
 * empty.
 */
package com.v18.voot.playback.viewmodel

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.core.utils.JVAppUtils

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

internal class PlaybackContentCoroutine(
    private val mediaId: String?,
    private val viewModel: JVPlaybackViewModel
){
    suspend operator fun invoke() {
        Timber.tag("JVPlaybackViewModel").d("getPlaybackContent")
        if (!TextUtils.isEmpty(mediaId)) {
            // The configured asset path is joined with the media id, so a path "/asset/" and id
            // "123" give "/asset/123". A missing configuration leaves just the id.
            val contentPath =
                (JVFeatureRequestHelper.PathsConfiguration.invoke()?.cms?.view?.asset ?: "") + (mediaId ?: "")
            viewModel.contentUseCase(
                CommonContentUseCase.PlatformParams(
                    contentPath,
                    page = 2,
                    headerParams = hashMapOf(Pair("app-version", JVAppUtils.appVersion))
                ),
                scope = viewModel.viewModelScope,
                resultDispatcher = Dispatchers.IO,
                onResult = PlaybackContentCallback(viewModel)
            )
        }
    }
}
