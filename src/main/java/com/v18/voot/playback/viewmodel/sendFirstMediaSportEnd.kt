/*
 * Sends the sports variant of the first-media-end event, combining its properties with the common
 * player properties, through the player events use case on a view-model coroutine.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndSports
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import kotlinx.coroutines.launch

/**
 * The call returns at once; the use case receives viewModelScope as well.
 */
internal fun JVPlaybackViewModel.sendFirstMediaSportEnd(firstJVFirstMediaEndSportsProperties: JVFirstMediaEndSports.Properties, commonPlayerProperties: JVPlayerCommonEvent.Properties) {
    viewModelScope.launch {
        playerEventUseCase.invoke(
            JVPlayerEventsUseCase.EventParams.FirstMediaSportEndEvent(
                firstJVFirstMediaEndSportsProperties,commonPlayerProperties), viewModelScope)
    }
}
