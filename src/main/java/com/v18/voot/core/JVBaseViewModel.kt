/*
 * Base for screen view models: every event from the event source goes to handleEvents, and the
 * state flow starts from setInitialState.
 */
package com.v18.voot.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.JVEventSource
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class JVBaseViewModel<UIState : ViewState, Event : ViewEvent, Effect : ViewSideEffect>(effectSource: JVEffectSource) :
    ViewModel() {

    /**
     * This is read while the base class is being constructed. So setInitialState runs before
     * subclass property initializers and must not rely on them.
     */
    @Suppress("LeakingThis")
    private val initialState : ViewState by lazy { setInitialState() }

    var eventSource : JVEventSource = JVEventSource()

    private val _viewState : MutableStateFlow<ViewState> = MutableStateFlow(initialState)

    val viewState: StateFlow<ViewState?> = _viewState

    init {
        // Collects in viewModelScope until the model is cleared. Every emitted item is cast to
        // ViewEvent.
        viewModelScope.launch {
            eventSource.interactions.collect {
                handleEvents(it as ViewEvent)
            }
        }
    }

    //Get Initial State
    abstract fun setInitialState() : ViewState

    //Handle dispatched Events
    abstract fun handleEvents(event: ViewEvent)
}
