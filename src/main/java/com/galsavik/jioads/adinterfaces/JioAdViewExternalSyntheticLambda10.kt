/*
 * Wraps one JioAdView in a Runnable; each run() passes the stored view to a static method of
 * JioAdView, so the work can be queued.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda10` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$bLek4MGBL5T4BIAe_7qvbiqEA5M`(this.`f$0`)
    }
}
