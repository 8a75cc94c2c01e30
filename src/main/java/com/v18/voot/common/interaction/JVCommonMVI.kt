package com.v18.voot.common.interaction

import com.v18.voot.core.ViewState

/**
 * All variants of Common MVI elements.
 */
interface JVCommonMVI {
    sealed class JVCommonViewState : ViewState {
        /**
         * isLoading defaults to false, so Loading() alone means not loading.
         */
        data class Loading(val isLoading: Boolean = false) : JVCommonViewState()
    }
}
