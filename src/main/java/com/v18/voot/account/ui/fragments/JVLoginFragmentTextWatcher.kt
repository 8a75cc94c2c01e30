/*
 * Passes each edit of the login input to the owner fragment, calling enableLoginButton in the
 * MOBILE view and enableSendOTPButton otherwise, so the button state follows the current text.
 */
package com.v18.voot.account.ui.fragments

import android.text.Editable
import android.text.TextWatcher

class JVLoginFragmentTextWatcher(private val owner: JVLoginFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // No operation is performed
    }

    /**
     * Both this callback and afterTextChanged forward the text, so a single edit reaches the owner
     * twice with the same value.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (owner.currentView == JVLoginFragment.LoginViewType.MOBILE) {
            owner.enableLoginButton(s.toString())
        } else {
            owner.enableSendOTPButton(s.toString())
        }
    }

    override fun afterTextChanged(arg: Editable) {
        if (owner.currentView == JVLoginFragment.LoginViewType.MOBILE) {
            owner.enableLoginButton(arg.toString())
        } else {
            owner.enableSendOTPButton(arg.toString())
        }
    }
}
