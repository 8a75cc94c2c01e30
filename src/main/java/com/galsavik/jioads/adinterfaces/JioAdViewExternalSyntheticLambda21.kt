/*
 * Wraps a JioAdView and two Booleans in a Runnable; run() passes all three to a static JioAdView
 * method.
 */
package com.galsavik.jioads.adinterfaces

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda21` : Runnable {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView
    @JvmField
    public final /* synthetic */ val `f$1`: Boolean
    @JvmField
    public final /* synthetic */ val `f$2`: Boolean

    public /* synthetic */ constructor(jioAdView: JioAdView, flag: Boolean, otherFlag: Boolean) {
        this.`f$0` = jioAdView
        // The order matters: flag goes to the second parameter and otherFlag to the third, so
        // swapping the constructor arguments swaps their meaning.
        this.`f$1` = flag
        this.`f$2` = otherFlag
    }

    // java.lang.Runnable
    public final override fun run() {
        JioAdView.`$r8$lambda$zoNP0enUhpTkmkq0tIEBP8dApdg`(this.`f$0`, this.`f$1`, this.`f$2`)
    }
}
