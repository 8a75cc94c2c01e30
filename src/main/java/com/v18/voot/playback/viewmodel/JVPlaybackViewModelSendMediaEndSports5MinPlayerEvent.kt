/*
 * Sends the 5-minute media end sports variant. Both property objects are wrapped unchanged in
 * MediaEndSports5MinEvent and passed to the player events use case from a coroutine in
 * viewModelScope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.analyticsevents.events.player.JVMediaEndSportsEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase

import kotlinx.coroutines.launch

fun JVPlaybackViewModel.sendMediaEndSports5MinPlayerEvent(
    eventMediaCommonProperties: JVMediaEndSportsEvent.Properties,
    commonPlayerProperties: JVPlayerCommonEvent.Properties
) {
    // The launch returns at once, so the caller does not wait, and the work ends with the view
    // model's scope.
    viewModelScope.launch {
        playerEventUseCase.invoke(
            JVPlayerEventsUseCase.EventParams.MediaEndSports5MinEvent(
                eventMediaCommonProperties,
                commonPlayerProperties
            ),
            viewModelScope
        )
    }
}
