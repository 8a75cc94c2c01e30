/*
 * Runs a 30-second OTP countdown that ticks once a second. Each tick writes the remaining seconds
 * into the owning login fragment's timer text. When the countdown ends, it hides that text,
 * enables the resend button and moves focus to it.
 */
package com.v18.voot.account.ui.fragments

import android.os.CountDownTimer
import android.view.View
import com.v18.voot.account.R

class JVLoginFragmentCountDownTimer(private val owner: JVLoginFragment) :
    CountDownTimer(30000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        owner.binding.txtTimer.visibility = View.VISIBLE
        // Integer division truncates, so 29400 ms left shows as 29.
        owner.binding.txtTimer.text = String.format(
            owner.getString(R.string.str_otp_default),
            (millisUntilFinished / 1000).toString()
        )
    }

    override fun onFinish() {
        owner.apply {
            binding.txtTimer.visibility = View.INVISIBLE
            binding.txtTimer.text = resources.getString(R.string.str_otp_default)
            binding.btnResendOtp.isEnabled = true
            binding.txtTimer.visibility = View.INVISIBLE
            binding.btnResendOtp.requestFocus()
        }
    }

}
