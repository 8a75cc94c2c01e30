/*
 * Implementations must accept a null asset, which the signature allows.
 */
package com.v18.voot.playback.listener

import com.v18.voot.core.model.JVAsset

/**
 * Told which key-moment card was clicked.
 */
interface JVOnKeyMomentItemClickListener {
    fun onKeyMomentItemClick(asset: JVAsset?)
}
