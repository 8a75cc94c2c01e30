package com.media.jvplayer.ads

import android.view.View

import com.google.ads.interactivemedia.v3.api.AdErrorEvent

/**
 * Callback interface for errors that occur during ad requesting and playback.
 */

class ImaAdErrorListener(private val controller: ImaAdController, private val view: View?) :
    AdErrorEvent.AdErrorListener {

    /**
     * The view given at construction, which may be null, is passed with each error, so the
     * controller can tell which view the error belongs to.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        controller.onAdErrorEvent(view, adErrorEvent)
    }
}
