/*
 * Sends the media-end entertainment analytics event without blocking the caller. It launches a
 * coroutine on viewModelScope and passes both property sets to playerEventUseCase, wrapped as
 * MediaEndEntertainmentEvent params.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.analyticsevents.events.player.JVMediaEndSportsEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import kotlinx.coroutines.launch

/**
 * Returns the launched Job, so a caller can join or cancel the send.
 */
internal fun JVPlaybackViewModel.sendMediaEndEntertainmentEvent(
    eventMediaCommonProperties: JVMediaEndSportsEvent.Properties,
    commonPlayerProperties: JVPlayerCommonEvent.Properties,
) = viewModelScope.launch {
    playerEventUseCase(
        JVPlayerEventsUseCase.EventParams.MediaEndEntertainmentEvent(
            eventMediaCommonProperties,
            commonPlayerProperties,
        ),
        viewModelScope,
    )
}
