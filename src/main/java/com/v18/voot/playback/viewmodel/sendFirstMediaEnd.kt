/*
 * Forwards the first-media-end properties, together with the shared player properties, to the
 * player events use case from a coroutine in the view model's scope.
 */
package com.v18.voot.playback.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import kotlinx.coroutines.launch

/**
 * The call returns before the event is sent, because the work runs in a launched coroutine.
 */
internal fun JVPlaybackViewModel.sendFirstMediaEnd(firstMediaEndEventProperties: JVFirstMediaEndEvent.Properties, commonPlayerProperties: JVPlayerCommonEvent.Properties) {
    viewModelScope.launch {
        playerEventUseCase.invoke(
            JVPlayerEventsUseCase.EventParams.FirstMediaEndEvent(
                firstMediaEndEventProperties,commonPlayerProperties
            ), viewModelScope
        )
    }
}
