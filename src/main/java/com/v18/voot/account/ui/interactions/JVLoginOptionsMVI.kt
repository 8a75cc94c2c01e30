/*
 * Defines the events and states for a login-options screen that fetches a login code and later
 * verifies it. GetLoginCode is answered by LoginCodeStatus or LoginCodeError, and VerifyCode by
 * VerifyCodeStatus or VerifyCodeError, with Loading reported around both.
 */
package com.v18.voot.account.ui.interactions

import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent

sealed class JVLoginOptionsMVI {

    sealed class LoginOptionsUIEvent : ViewEvent {
        /**
         * Singleton events carry no data, so every use compares equal to the one instance.
         */
        object GetLoginCode : LoginOptionsUIEvent()
        data class VerifyCode(val loginCode: String) : LoginOptionsUIEvent()
        object LoginPageLoaded : LoginOptionsUIEvent()
    }

    sealed class LoginOptionsUIState : ViewState {
        data class Loading(val isLoading: Boolean = true) : LoginOptionsUIState()
        data class LoginCodeStatus(val code: String) : LoginOptionsUIState()
        data class LoginCodeError(val message: String) : LoginOptionsUIState()
        /**
         * Defaults to true; pass false to report that the code did not verify.
         */
        data class VerifyCodeStatus(val isVerifiedCode: Boolean = true) : LoginOptionsUIState()
        data class VerifyCodeError(val errorCode: Int, val message: String) : LoginOptionsUIState()
    }

}
