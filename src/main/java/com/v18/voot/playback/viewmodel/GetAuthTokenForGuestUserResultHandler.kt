/*
 * Handles the guest token result. On success it stores the token as the shared access token and
 * requests playback data when the token is non-empty. It then sends guest token data on the IO
 * dispatcher. On failure it sets the view model's UI state to an error.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.domain.jio.JVGuestTokenDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.onFailure
import com.v18.gardarix.data.model.onSuccess
import com.v18.voot.core.model.JVAsset
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class GetAuthTokenForGuestUserResultHandler(
    private val viewModel: JVPlaybackViewModel,
    private val mediaId: String?,
    private val mediaType: String?,
    private val fromCarousel: Boolean?,
    private val assetData: JVAsset?,
    private val disablePreRoll: Boolean?,
) : (Either<*, *>) -> Unit {

    override fun invoke(either: Either<*, *>) {
        either.onSuccess { baseData ->
            val guestResponse = baseData as JVGuestTokenDomainModel
            // The token is stored even when null or empty, so an unusable token replaces any
            // earlier one.
            JVDataManager.accessToken = guestResponse.authToken
            if (!guestResponse.authToken.isNullOrEmpty()) {
                viewModel.getJioPlaybackData(
                    mediaId, mediaType, fromCarousel, assetData, disablePreRoll
                )
            }
            // This launch runs whether or not playback data was requested, so guest token data is
            // sent even for an empty token.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.sendUserGuestTokenData()
            }
        }.onFailure { failure ->
            val errorData = failure as JVErrorDomainModel
            Timber.tag(
                "JVPlaybackViewModel"
            ).d("getAuthTokenForGuestUser onFailure")
            // A null error message becomes an empty string in the error state.
            viewModel._uiState.value = PlaybackUIState.Error(
                errorData.code,
                errorData.message.orEmpty()
            )
        }
    }
}
