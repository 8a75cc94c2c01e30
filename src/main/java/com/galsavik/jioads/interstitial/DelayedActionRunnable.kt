/*
 * Wraps JioVastInterstitialActivity.onDelayedAction for the held activity as a Runnable.
 */
package com.galsavik.jioads.interstitial

class DelayedActionRunnable(private val activity: JioVastInterstitialActivity) : Runnable {
    override fun run() {
        JioVastInterstitialActivity.onDelayedAction(activity)
    }
}
