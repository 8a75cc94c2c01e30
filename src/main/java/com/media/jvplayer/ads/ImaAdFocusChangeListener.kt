/*
 * Relays each focus change of whatever view it is attached to into
 * ImaAdController.onAdFocusChange, unchanged.
 */
package com.media.jvplayer.ads

import android.view.View

/**
 * Button focus change listener
 */

class ImaAdFocusChangeListener(private val controller: ImaAdController) :View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        controller.onAdFocusChange(view,hasFocus)
    }
}
