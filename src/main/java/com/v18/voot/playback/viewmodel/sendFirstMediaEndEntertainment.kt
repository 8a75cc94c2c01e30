/*
 * Sends the entertainment variant of the first-media-end event, pairing its properties with the
 * common player properties, through the player events use case on a view-model coroutine.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndEntertainmentEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import kotlinx.coroutines.launch

/**
 * The same viewModelScope both launches this work and is handed to the use case.
 */
internal fun JVPlaybackViewModel.sendFirstMediaEndEntertainment(firstJVFirstMediaEndEntProperties: JVFirstMediaEndEntertainmentEvent.Properties, commonPlayerProperties: JVPlayerCommonEvent.Properties) {
    viewModelScope.launch {
        playerEventUseCase.invoke(
            JVPlayerEventsUseCase.EventParams.FirstMediaEndEntertainmentEvent(
                firstJVFirstMediaEndEntProperties, commonPlayerProperties), viewModelScope)
    }
}
