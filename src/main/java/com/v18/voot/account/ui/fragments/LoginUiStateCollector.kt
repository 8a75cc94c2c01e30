/*
 * Renders each login UI state onto JVLoginFragment's views. It first hides the progress bar, then
 * either switches the mobile field into OTP entry, shows an error, or finishes login and pops the
 * back stack. It reads and writes the fragment's binding, currentView and resendOtpEnableTimer
 * directly, so the binding must already be inflated when the first state arrives. A validated OTP
 * also sets the session flag fetchDataFromRemoteCW.
 */
package com.v18.voot.account.ui.fragments

import android.text.InputFilter
import android.view.View

import com.v18.voot.account.R
import com.v18.voot.account.ui.interactions.JVLoginMVI
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.utils.JVSessionUtils
import com.v18.voot.core.widgets.JVToast

import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class LoginUiStateCollector<T>(private val fragment: JVLoginFragment) : FlowCollector<T> {

    /**
     * Casts each value to LoginUIState, so any other item type in the flow fails with
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        val loginUIState = value as JVLoginMVI.LoginUIState
        // The progress bar is hidden on every emission, including Loading, whose branch does
        // nothing else.
        fragment.binding.loginProgressbar.visibility = View.GONE

        when (loginUIState) {
            is JVLoginMVI.LoginUIState.MobileValidationStatus -> {
                if (loginUIState.isMobileNumberValid) {
                    // Switch the mobile number input into OTP entry mode
                    fragment.currentView = JVLoginFragment.LoginViewType.OTP
                    fragment.binding.etCountrycode.visibility = View.GONE
                    fragment.binding.etMobile.letterSpacing = 1.2f
                    fragment.binding.etMobile.hint = ""
                    // The same field now takes the OTP, so its length is capped at OTP_LENGTH, and
                    // the old number is cleared below.
                    fragment.binding.etMobile.filters =
                        arrayOf<InputFilter>(InputFilter.LengthFilter(fragment.OTP_LENGTH))
                    fragment.binding.txtInstruction.text =
                        String.format(
                            fragment.getString(R.string.login_enter_the_otp),
                            fragment.muskedMobileNumber
                        )
                    fragment.binding.llError.visibility = View.GONE
                    fragment.binding.txtTimer.visibility = View.VISIBLE
                    fragment.binding.txtFindDoc.visibility = View.GONE
                    fragment.binding.btnResendOtp.visibility = View.VISIBLE
                    fragment.binding.loginButton.isEnabled = false
                    fragment.binding.etMobile.text = null
                    fragment.binding.etMobile.requestFocus()
                    fragment.binding.btnResendOtp.isEnabled = false
                    // The started timer is stored in resendOtpEnableTimer, so the fragment keeps a
                    // handle to it.
                    if (fragment.currentView === JVLoginFragment.LoginViewType.OTP) fragment.resendOtpEnableTimer =
                        fragment.getCountDownTimer().start()
                    fragment.binding.txtInstruction.text =
                        String.format(
                            fragment.getString(R.string.login_enter_the_otp),
                            fragment.muskedMobileNumber
                        )
                } else {
                    // On an invalid number the user stays on mobile entry, with an error shown and
                    // an empty field.
                    fragment.binding.llError.visibility = View.VISIBLE
                    fragment.binding.etMobile.text = null
                    fragment.binding.txtError.text = fragment.getString(
                        R.string.str_mobile_valid_txt)
                }
            }

            is JVLoginMVI.LoginUIState.OtpValidationStatus -> {
                Timber.tag("JVLoginFragment").d("verify OtpValidationStatus:: ${loginUIState.isOtpValidated}")
                if (loginUIState.isOtpValidated) {
                    // Sets the global session flag fetchDataFromRemoteCW before the toast and
                    // navigation.
                    JVSessionUtils.fetchDataFromRemoteCW = true

                    fragment.commonViewModel
                    JVToast(fragment.context).showToast(
                        "Logged in successfully.",
                        JVToast.ToastType.DEFAULT
                    )
                    // Pops this login screen off the navigation back stack once login succeeds.
                    JVAppNavigation.popBackStack(fragment.findNavController())
                } else {
                    fragment.binding.llError.visibility = View.VISIBLE
                    fragment.binding.txtError.text = fragment.getString(R.string.str_enter_otp_txt)
                }
            }

            is JVLoginMVI.LoginUIState.Loading -> {}

            is JVLoginMVI.LoginUIState.Error -> {
                // Falls back to the something_went_wrong string when errorMsg is null or empty;
                // for example, an errorMsg of "" shows the generic text.
                val error =
                    if (loginUIState.errorMsg.isNullOrEmpty()) fragment.getString(R.string.something_went_wrong) else loginUIState.errorMsg
                fragment.binding.llError.visibility = View.VISIBLE

                fragment.binding.txtError.text = error
            }
        }
    }
}
