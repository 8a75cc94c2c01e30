/*
 * Wraps a JioAdView and one Boolean in a Runnable; run() passes both, in that order, to a static
 * method of JioAdView.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda20` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView
    @JvmField
    public final /* synthetic */ val `f$1`: Boolean

    public /* synthetic */ constructor(jioAdView: JioAdView, flag: Boolean) {
        this.`f$0` = jioAdView
        // The flag is captured at construction, so every run() of this instance forwards the same
        // value.
        this.`f$1` = flag
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$pLHKlm4CNzqfr7oOjOigFtHz5RQ`(this.`f$0`, this.`f$1`)
    }
}
