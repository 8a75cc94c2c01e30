/*
 * Stores the device's supported audio codecs in JVAppUtils.
 */
package com.v18.voot.playback.viewmodel

import com.media.jvplayer.utils.Utils
import com.v18.voot.core.utils.JVAppUtils

import timber.log.Timber

internal fun JVPlaybackViewModel.updateSupportedAudioCodecs() {
    try {
        JVAppUtils.supportedAudioCodecs = Utils.getSupportedAudioCodes()
    } catch (throwable: Throwable) {
        // If the query throws, the previous value is kept.
        Timber.e(throwable)
    }
}
