/*
 * Base Android view model that holds a view state flow seeded with the subclass's initial state
 * and routes events through its own event source. emitEvent publishes from a coroutine, and a
 * collector started during construction passes each event to handleEvents.
 */
package com.v18.voot.core

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.JVEventSource
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class JVBaseAndroidViewModel<
        UIState: ViewState,
        Event: ViewEvent,
        Effect: ViewSideEffect>
    constructor(
        application: Application,
        val effectSource: JVEffectSource
    ): AndroidViewModel(application){
    /**
     * This is read while _viewState is built during base construction. setInitialState therefore
     * runs before subclass properties are initialized and must not depend on them.
     */
    private val initialState: ViewState by lazy { setInitialState() }

    private var eventSource: JVEventSource = JVEventSource()

    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(initialState)
    val viewState: StateFlow<ViewState> = _viewState

    init {
        viewModelScope.launch {
            eventSource.interactions.collect {
                @Suppress("UNCHECKED_CAST")
                handleEvents(it as Event)
            }
        }
    }

    fun emitEvent(event: Event){
        viewModelScope.launch {
            eventSource.interactions.emit(event)
        }
    }

    abstract fun handleEvents(event: Event?)

    abstract fun setInitialState(): ViewState
}
