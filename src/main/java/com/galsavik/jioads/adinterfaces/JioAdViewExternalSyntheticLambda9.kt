/*
 * Wraps one JioAdView in a Runnable; each run() passes the stored view to a static method of
 * JioAdView and returns nothing.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda9` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$Yufn7Oj0neb06_SnYLHco3mdpN4`(this.`f$0`)
    }
}
