package com.v18.voot.common.interaction

import com.v18.voot.core.ViewState

/**
 * All variants of User preference MVI elements.
 */
interface JVUserPreferenceMVI {
    sealed class JVUserPrefViewState : ViewState {
        /**
         * isLoading defaults to false; pass true to show loading.
         */
        data class Loading(val isLoading: Boolean = false) : JVUserPrefViewState()
    }
}
