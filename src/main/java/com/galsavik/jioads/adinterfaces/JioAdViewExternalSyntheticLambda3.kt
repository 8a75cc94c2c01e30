/*
 * Holds two values of type Any and a selector fixed at construction. run() uses the selector to
 * choose a target: with classId 0 it casts the values to JioAdView and JioAdError and calls a
 * static JioAdView method, and with any other value it casts them to a Guava RemovalListener and
 * RemovalNotification and calls a static RemovalListeners method.
 */
package com.galsavik.jioads.adinterfaces

import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda3` : Runnable {
    @JvmField
    public final /* synthetic */ val `$r8$classId`: Int
    @JvmField
    public final /* synthetic */ val `f$0`: Any
    @JvmField
    public final /* synthetic */ val `f$1`: Any

    /**
     * The target and argument types must match the classId, because run() casts them only when it
     * executes.
     */
    public /* synthetic */ constructor(target: Any, argument: Any, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = target
        this.`f$1` = argument
    }

    public final override fun run() {
        when (this.`$r8$classId`) {
            0 -> {
                JioAdView.`$r8$lambda$_P_wjzlHSDXxDbAkcVu3NuVxTao`(this.`f$0` as JioAdView, this.`f$1` as JioAdError)
                return
            }
            else -> {
                // Generic arguments are erased at runtime, so only the raw RemovalListener and
                // RemovalNotification types are checked here.
                RemovalListeners.`$r8$lambda$oU_c933hGNbwXhCVoOFlGI5KiWU`(this.`f$0` as RemovalListener<Any?, Any?>, this.`f$1` as RemovalNotification<Any?, Any?>)
                return
            }
        }
    }
}
