/*
 * Wraps one JioAdView in a Runnable; each run() passes the stored view to a static JioAdView
 * method, repeating the call if run again.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda6` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$TGV_E2JIKkjXX9QQKrTm2g3wTNA`(this.`f$0`)
    }
}
