/*
 * Sends the current profile ID and UID as general tracking properties through the view model's
 * common app events use case.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.JVCommonProperties
import com.v18.voot.core.domain.JVCommonAppEventsUsecase

import java.util.HashMap

internal class GuestAuthTokenTracking(private val viewModel: JVPlaybackViewModel) {
    suspend operator fun invoke() {
        // Values are read from user preferences when invoke runs, not cached.
        val hashMap = HashMap<String, Any>()
                    hashMap[JVCommonProperties.PROFILE_ID] = viewModel.userPrefRepository.getProfileId()
                    hashMap["uid"] = viewModel.userPrefRepository.getUID()
                    // Hands the use case the view model's coroutine scope.
                    viewModel.commonAppEventsUsecase.invoke(
                        JVCommonAppEventsUsecase.EventParams.TrackGeneralProperty(
                            hashMap
                        ), viewModel.viewModelScope
                    )
    }
}
