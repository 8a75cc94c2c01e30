/*
 * Wraps JioVastInterstitialActivity.skipAd for the held activity as a Runnable.
 */
package com.galsavik.jioads.interstitial

class SkipAdRunnable (private val activity: JioVastInterstitialActivity) : Runnable {
    override fun run() {
        JioVastInterstitialActivity.skipAd(activity)
    }
}
