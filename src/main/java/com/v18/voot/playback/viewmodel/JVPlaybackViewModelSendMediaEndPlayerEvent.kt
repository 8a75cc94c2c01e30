/*
 * Wraps the given media and common player properties in a MediaEndSportsEvent and passes it to the
 * player events use case. The call runs from a coroutine in viewModelScope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.player.JVMediaEndSportsEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase

import kotlinx.coroutines.launch

fun JVPlaybackViewModel.sendMediaEndPlayerEvent(
    eventMediaCommonProperties: JVMediaEndSportsEvent.Properties,
    commonPlayerProperties: JVPlayerCommonEvent.Properties
) {
    viewModelScope.launch {
        // Both property objects are passed through as they are, and the view model scope goes
        // along as the second argument.
        playerEventUseCase.invoke(
            JVPlayerEventsUseCase.EventParams.MediaEndSportsEvent(
                eventMediaCommonProperties,
                commonPlayerProperties
            ), viewModelScope
        )
    }
}
