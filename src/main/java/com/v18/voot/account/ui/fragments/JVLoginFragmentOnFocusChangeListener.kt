/*
 * Restyles the login and resend-OTP buttons as they gain or lose focus. Focused buttons take the
 * owner theme's tertiary and onTertiary colors; unfocused ones take tertiaryContainer and
 * onTertiaryContainer. Fixed ARGB hex strings stand in when the theme or a color is null. Focus
 * changes on any other view are ignored. Color.parseColor throws IllegalArgumentException if a
 * theme color string cannot be parsed.
 */
package com.v18.voot.account.ui.fragments

import android.graphics.Color
import android.view.View
import com.v18.voot.core.utils.JVViewUtils

class JVLoginFragmentOnFocusChangeListener(val owner: JVLoginFragment) : View.OnFocusChangeListener {
     override fun onFocusChange(view: View, hasFocus: Boolean) {
        owner.apply {
            when (view.id) {
                // The ids are read from the binding on each call, so the branches always match the
                // buttons currently bound.
                binding.loginButton.id -> {
                    if (hasFocus) {
                        binding.loginButton.background = JVViewUtils.getGradientDrawable(Color.parseColor(theme?.baseColors?.tertiary?: "#FFFFFFFF"), 12f)
                        binding.loginButton.setTextColor(Color.parseColor(theme?.baseColors?.onTertiary?: "#FF14064E"))
                    } else {
                        binding.loginButton.background = JVViewUtils.getGradientDrawable(Color.parseColor(theme?.baseColors?.tertiaryContainer?:"#33FFFFFF"), 12f)
                        binding.loginButton.setTextColor(Color.parseColor(theme?.baseColors?.onTertiaryContainer?:"#FFFFFFFF"))
                    }
                }

                // Uses the same colors as the login button, so both buttons look alike in each
                // focus state.
                binding.btnResendOtp.id -> {
                    if (hasFocus) {
                       binding.btnResendOtp.background = JVViewUtils.getGradientDrawable(Color.parseColor(theme?.baseColors?.tertiary?: "#FFFFFFFF"), 12f)
                       binding.btnResendOtp.setTextColor(Color.parseColor(theme?.baseColors?.onTertiary?: "#FF14064E"))
                    } else {
                       binding.btnResendOtp.background = JVViewUtils.getGradientDrawable(Color.parseColor(theme?.baseColors?.tertiaryContainer?:"#33FFFFFF"), 12f)
                       binding.btnResendOtp.setTextColor(Color.parseColor(theme?.baseColors?.onTertiaryContainer?:"#FFFFFFFF"))
                    }
                }
            }
        }
    }
}
