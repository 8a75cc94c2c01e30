/*
 * Runnable form of JioVastInterstitialActivity.showControls for the held activity, usable wherever
 * a Runnable is taken.
 */
package com.galsavik.jioads.interstitial

class ShowControlsRunnable(private val activity: JioVastInterstitialActivity) : Runnable {

    /**
     * @see java.lang.Runnable.run
     */
    override fun run() {
        JioVastInterstitialActivity.showControls(activity)
    }
}
