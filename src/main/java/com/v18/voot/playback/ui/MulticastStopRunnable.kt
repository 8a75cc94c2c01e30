/*
 * Leaves multicast playback by stopping it, switching the mode off, then reloading the regular
 * player, in that order.
 */
package com.v18.voot.playback.ui

import timber.log.Timber

class MulticastStopRunnable(private val fragment: JVPlaybackFragment) : Runnable {
    override fun run() {
        Timber.tag(fragment.TAG).i("Multicast Stop")
        fragment.stopMulticastPlayback()
        fragment.disableMulticastMode()
        fragment.loadPlayer()
    }
}
