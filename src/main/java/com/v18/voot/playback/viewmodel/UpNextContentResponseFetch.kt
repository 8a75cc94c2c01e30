/*
 * Starts the up-next request for one asset, attaching the stored access token. The response is
 * left to UpNextContentResponseHandler.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.core.utils.JVSessionUtils
import com.v18.voot.playback.domain.JVUpNextAPIUseCase
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

suspend fun JVPlaybackViewModel.fetchUpNextContent(baseUrl: String, path: String, assetId: String) {
    Timber.tag(JVPlaybackViewModel::class.java.simpleName).d("getUpNextContentResponse")
    val accessToken = JVSessionUtils.getAccessToken(userPrefRepository)
    // The use case gets viewModelScope and Dispatchers.IO, and the handler later updates this view
    // model's UI state.
    upNextAPIUseCase.invoke(
        JVUpNextAPIUseCase.RequestParams(baseUrl, path, accessToken, assetId), viewModelScope,
        Dispatchers.IO, UpNextContentResponseHandler(this)
    )
}
