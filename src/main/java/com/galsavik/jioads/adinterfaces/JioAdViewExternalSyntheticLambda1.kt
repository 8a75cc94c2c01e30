/*
 * Holds one ViewGroup and a selector chosen at construction; run() uses the selector to decide
 * which class's static method receives the ViewGroup.
 */
package com.galsavik.jioads.adinterfaces

import android.view.ViewGroup
import com.media.jvplayer.player.JVPlayerView

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda1` : Runnable {
    @JvmField
    public final /* synthetic */ val `$r8$classId`: Int
    @JvmField
    public final /* synthetic */ val `f$0`: ViewGroup

    /**
     * The classId must match the view's real type, because run() casts it unchecked.
     */
    public /* synthetic */ constructor(viewGroup: ViewGroup, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = viewGroup
    }

    public final override fun run() {
        when (this.`$r8$classId`) {
            // Selector 0 treats the target as a JioAdView; any other value treats it as a
            // JVPlayerView.
            0 -> {
                JioAdView.`$r8$lambda$cW3w8eEaWsFyi0ajKaLrWS3aWxg`(this.`f$0` as JioAdView)
                return
            }
            else -> {
                // A wrong pairing, such as a plain ViewGroup with classId 1, throws
                // ClassCastException here.
                JVPlayerView.`$r8$lambda$DHUpYDWqePpKQiRTinGyMYmiEHk`(this.`f$0` as JVPlayerView)
                return
            }
        }
    }
}
