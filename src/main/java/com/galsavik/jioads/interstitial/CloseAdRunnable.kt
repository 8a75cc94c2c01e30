/*
 * Wraps JioVastInterstitialActivity.closeAd for the held activity as a Runnable.
 */
package com.galsavik.jioads.interstitial

class CloseAdRunnable(private val activity: JioVastInterstitialActivity) : Runnable {
    override fun run() {
        JioVastInterstitialActivity.closeAd(activity)
    }
}
