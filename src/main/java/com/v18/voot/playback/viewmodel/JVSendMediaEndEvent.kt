/*
 * Sends the generic media-end analytics event. It launches a coroutine on viewModelScope and hands
 * both property sets to playerEventUseCase, wrapped as MediaEndEvent params.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.analyticsevents.events.player.JVMediaEndSportsEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import kotlinx.coroutines.launch

/**
 * Returns the Job from launch; the use case runs only if viewModelScope is still active.
 */
internal fun JVPlaybackViewModel.sendMediaEndEvent(
    eventMediaCommonProperties: JVMediaEndSportsEvent.Properties,
    commonPlayerProperties: JVPlayerCommonEvent.Properties,
) = viewModelScope.launch {
    playerEventUseCase(
        JVPlayerEventsUseCase.EventParams.MediaEndEvent(
            eventMediaCommonProperties,
            commonPlayerProperties,
        ),
        viewModelScope,
    )
}
