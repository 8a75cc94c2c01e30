/*
 * Holds one target of type Any and a selector; run() casts the target according to the selector
 * and passes it to a static method of the chosen class.
 */
package com.galsavik.jioads.adinterfaces

import com.media.jvplayer.ads.JioAdController

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda2` : Runnable {
    @JvmField
    public final /* synthetic */ val `$r8$classId`: Int
    @JvmField
    public final /* synthetic */ val `f$0`: Any

    /**
     * The caller must pair classId with a target of the matching type, because the casts in run()
     * are not checked beforehand.
     */
    public /* synthetic */ constructor(target: Any, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = target
    }

    public final override fun run() {
        when (this.`$r8$classId`) {
            // Selector 0 casts the target to JioAdView; any other value casts it to
            // JioAdController.
            0 -> {
                JioAdView.`$r8$lambda$G3crbU__LhJ73dPX_IkGwDqcW3A`(this.`f$0` as JioAdView)
                return
            }
            else -> {
                // For example, a JioAdView passed with classId 1 fails here with
                // ClassCastException.
                JioAdController.`$r8$lambda$6SQT6BRZT1DYNUapvx1KvNkcD7M`(this.`f$0` as JioAdController)
                return
            }
        }
    }
}
