/*
 * Lets layouts set a view's focus-change listener through an onFocus binding attribute; a null
 * listener clears it.
 */
package com.v18.voot.playback.utils

import android.view.View
import androidx.databinding.BindingAdapter

class JVPlaybackDataBindingUtils {
    companion object {
        @JvmStatic
        @BindingAdapter("onFocus")
        fun focus(view: View, listener: View.OnFocusChangeListener?) {
            view.onFocusChangeListener = listener
        }
    }
}
