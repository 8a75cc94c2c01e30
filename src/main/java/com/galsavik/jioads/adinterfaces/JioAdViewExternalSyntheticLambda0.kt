/*
 * Adapts a JioAdView to Handler.Callback by forwarding each Message to a static JioAdView method.
 */
package com.galsavik.jioads.adinterfaces

import android.os.Handler
import android.os.Message

public final /* synthetic */ class `JioAdView$$ExternalSyntheticLambda0` : Handler.Callback {
    @JvmField
    public final /* synthetic */ val `f$0`: JioAdView

    public /* synthetic */ constructor(jioAdView: JioAdView) {
        this.`f$0` = jioAdView
    }

    // android.os.Handler.Callback
    public final override fun handleMessage(message: Message): Boolean {
        // The forwarded result goes straight back to the Handler; under the Handler.Callback
        // contract, true means handled, so the Handler skips its own handleMessage.
        return JioAdView.`$r8$lambda$LuOm_TvWXBOd5gSuC5SQ7CGwqGQ`(this.`f$0`, message)
    }
}
