/*
 * Defines the events the login screen sends and the states it receives for mobile-number and OTP
 * sign-in. Events carry the number or OTP entered, and states report validation results, loading,
 * or an error code with its message.
 */
package com.v18.voot.account.ui.interactions

import com.v18.voot.core.ViewState
import com.v18.voot.core.interaction.ViewEvent

sealed class JVLoginMVI {

    sealed class LoginUIEvent : ViewEvent {
        data class CallSendOTP(val mobileNumber: String) : LoginUIEvent()
        data class ResendOTP(val mobileNumber: String) : LoginUIEvent()
        data class ValidateOTP(val otp: String) : LoginUIEvent()
    }

    sealed class LoginUIState : ViewState {
        /**
         * Defaults to true, so a state built with no argument marks the number as valid.
         */
        data class MobileValidationStatus(val isMobileNumberValid: Boolean = true) :
            LoginUIState()

        data class OtpValidationStatus(val isOtpValidated: Boolean) : LoginUIState()
        /**
         * Built with no argument, this means loading has started; false ends it.
         */
        data class Loading(val isLoading: Boolean = true) : LoginUIState()
        data class Error(val errorCode: Int, val errorMsg: String) : LoginUIState()
    }

}
