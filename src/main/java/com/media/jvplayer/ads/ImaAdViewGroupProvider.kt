package com.media.jvplayer.ads

import android.view.ViewGroup

import com.google.android.exoplayer2.ui.AdViewProvider

/**
 *  Provides the [ViewGroup] on which the ad overlay is placed.
 */

internal object ImaAdViewGroupProvider : AdViewProvider {

    /**
     * Every call asks the controller afresh for the overlay group, so the listener always gets
     * whatever group the controller currently returns.
     */
    override fun getAdViewGroup(): ViewGroup {
        return ImaAdController.getAdMediaSource()
    }
}
