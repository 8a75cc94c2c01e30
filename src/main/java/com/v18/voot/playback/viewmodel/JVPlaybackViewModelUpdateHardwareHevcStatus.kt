/*
 * Detects hardware HEVC decoding support and stores the result in JVAppUtils.
 */
package com.v18.voot.playback.viewmodel

import com.media.jvplayer.utils.Utils
import com.v18.voot.core.utils.JVAppUtils

import timber.log.Timber

internal fun JVPlaybackViewModel.updateHardwareHevcStatus() {
    try {
        Utils.getSupportedHardwareCodecs()
        // The codec query on the previous line runs first.
        JVAppUtils.isHardwareHevcSupported = Utils.isHardwareHevcSupported()
    } catch (throwable: Throwable) {
        // On any failure, the previous flag is kept and the error is logged.
        Timber.e(throwable)
    }
}
