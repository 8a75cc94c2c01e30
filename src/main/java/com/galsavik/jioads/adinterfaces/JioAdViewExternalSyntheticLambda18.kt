/*
 * Wraps a JioAdView and a JioAdError in a Runnable, so an error can be delivered later; run()
 * passes both, view first, to a static JioAdView method.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda18` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView
    @JvmField
    public final /* synthetic */ val `f$1`: JioAdError

    public /* synthetic */ constructor(jioAdView: JioAdView, jioAdError: JioAdError) {
        this.`f$0` = jioAdView
        // The error object is captured at construction, so later runs deliver this same error
        // instance.
        this.`f$1` = jioAdError
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$GiLfKduqwxsE4RQcheq7B6rK7I8`(this.`f$0`, this.`f$1`)
    }
}
