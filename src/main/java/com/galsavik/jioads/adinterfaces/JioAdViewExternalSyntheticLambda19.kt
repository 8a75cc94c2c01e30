/*
 * Wraps a JioAdView and a JioAdView.MediaPlayBack value in a Runnable; run() passes both, view
 * first, to a static method of JioAdView.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda19` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView
    @JvmField
    public final /* synthetic */ val `f$1`: JioAdView.MediaPlayBack

    public /* synthetic */ constructor(jioAdView: JioAdView, mediaPlayBack: JioAdView.MediaPlayBack) {
        this.`f$0` = jioAdView
        // The playback value is fixed at construction, so every run() forwards the same value.
        this.`f$1` = mediaPlayBack
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$cEogjv20s6VqjeF0se1auSOgyZ8`(this.`f$0`, this.`f$1`)
    }
}
