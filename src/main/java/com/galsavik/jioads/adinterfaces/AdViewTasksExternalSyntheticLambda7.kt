/*
 * Wraps a JioAdView plus a Boolean in a Runnable; run() passes both, in that order, to a static
 * method of JioAdView.AdViewTasks.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$AdViewTasks$$ExternalSyntheticLambda7` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView
    @JvmField
    public final /* synthetic */ val `f$1`: Boolean

    public /* synthetic */ constructor(jioAdView: JioAdView, flag: Boolean) {
        this.`f$0` = jioAdView
        // The flag is fixed here, so every run() of this instance forwards the same value.
        this.`f$1` = flag
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.AdViewTasks.`$r8$lambda$nLt3I_t6wuJQ7qz_lQ8V0u8PwVc`(this.`f$0`, this.`f$1`)
    }
}
