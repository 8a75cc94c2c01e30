package com.media.jvplayer.ads

import android.view.View

import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Listens for the SDK events that the publisher wants to handle directly
 */

class ImaAdEventListener(private val controller: ImaAdController, private val view: View?) :
    AdEvent.AdEventListener {

    /**
     * Passes the construction-time view, possibly null, with each SDK event, so the controller can
     * tell which view raised it.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        controller.onAdEvent(view, adEvent)
    }
}
