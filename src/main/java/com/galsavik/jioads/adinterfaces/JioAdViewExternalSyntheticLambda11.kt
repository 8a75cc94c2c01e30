/*
 * Wraps one JioAdView in a Runnable whose run() calls JioAdView.runAdViewTask with the view
 * captured at construction.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda11` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.runAdViewTask(this.`f$0`)
    }
}
