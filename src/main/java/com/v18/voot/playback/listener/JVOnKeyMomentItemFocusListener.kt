/*
 * The asset parameter is nullable, so implementations must handle null.
 */
package com.v18.voot.playback.listener

import com.v18.voot.core.model.JVAsset

/**
 * Told which key-moment card gained focus.
 */
interface JVOnKeyMomentItemFocusListener {
    fun onKeyMomentItemFocus(asset: JVAsset?)
}
