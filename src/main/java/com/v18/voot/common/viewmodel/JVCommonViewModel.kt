package com.v18.voot.common.viewmodel

import com.v18.voot.common.interaction.JVCommonMVI
import com.v18.voot.core.JVBaseViewModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.model.JVAsset
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import javax.inject.Inject

class JVCommonViewModel @Inject constructor(
    effectSource: JVEffectSource,
) : JVBaseViewModel<JVCommonMVI.JVCommonViewState, ViewEvent, ViewSideEffect>(effectSource) {
    /**
     * Holds the selected asset for sharing between screens; null until one is chosen.
     */
    var currentSelectedAsset: JVAsset?=null
    var currentSelectedAssetMP: JVAsset?=null

    /**
     * Forgets the assets the player screen was opened with, once that screen's view goes.
     */
    fun clearAssetStatesRelatedToPlaybackPage() {
        currentSelectedAsset = null
        currentSelectedAssetMP = null
    }
    /**
     * Screens start in Loading until state is pushed; events are ignored here.
     */
    override fun setInitialState(): ViewState = JVCommonMVI.JVCommonViewState.Loading()
    override fun handleEvents(event: ViewEvent) {}

    /**
     * Logout notice from the settings screen for the screens sharing this activity view model.
     */
    private val _logoutEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val logoutEvent: SharedFlow<Unit> = _logoutEvent
    fun logoutTrigger() {
        _logoutEvent.tryEmit(Unit)
    }
}
