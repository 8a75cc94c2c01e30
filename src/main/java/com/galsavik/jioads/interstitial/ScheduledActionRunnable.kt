/*
 * Runnable form of JioVastInterstitialActivity.onScheduledAction for the held activity, usable
 * wherever a Runnable is taken.
 */
package com.galsavik.jioads.interstitial

class ScheduledActionRunnable(private val activity: JioVastInterstitialActivity) : Runnable {

    /**
     * @see java.lang.Runnable.run
     */
    override fun run() {
        JioVastInterstitialActivity.onScheduledAction(activity)
    }
}
