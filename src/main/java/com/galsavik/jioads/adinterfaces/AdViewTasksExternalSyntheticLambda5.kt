/*
 * Wraps one JioAdView in a Runnable; each run() passes the view captured at construction to a
 * static method of JioAdView.AdViewTasks.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$AdViewTasks$$ExternalSyntheticLambda5` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.AdViewTasks.`$r8$lambda$bDpm7kPQd7h1VSCtzc_aAXssMzU`(this.`f$0`)
    }
}
