/*
 * Wraps one JioAdView in a Runnable; run() hands the stored view to a static method of JioAdView,
 * keeping no other state.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda15` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$poA22ZmnGHoNBA0mMaf1_fDTGr0`(this.`f$0`)
    }
}
