/*
 * Base for reducers that hold a screen's current state in a MutableStateFlow. The constructor
 * seeds the flow and setState replaces the whole value. E only fixes the event type for subclasses
 * and is not used here.
 */
package com.v18.voot.core;

import com.v18.voot.core.interaction.ViewEvent;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class JVStateReducer<S extends ViewState, E extends ViewEvent> {
    public final MutableStateFlow<S> _state;

    public JVStateReducer(S initialState) {
        this._state = StateFlowKt.MutableStateFlow(initialState);
    }

    public final void setState(S reduce) {
        this._state.setValue(reduce);
    }
}
