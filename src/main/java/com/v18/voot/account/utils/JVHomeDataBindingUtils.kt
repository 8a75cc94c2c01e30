/*
 * Exposes a `focus` layout attribute that sets a view's focus listener.
 */
package com.v18.voot.account.utils

import android.view.View
import androidx.databinding.BindingAdapter

class JVHomeDataBindingUtils {

     companion object {
        @JvmStatic
        @BindingAdapter("focus")
        fun focus(view: View, listener: View.OnFocusChangeListener?) {
            // A null listener clears any earlier one.
            view.onFocusChangeListener = listener
        }
    }
}
