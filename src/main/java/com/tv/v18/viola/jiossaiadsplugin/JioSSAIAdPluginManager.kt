/*
 * Stores the ad event listener and, during construction, builds one JioSSAIAdViewWrapper from all
 * four constructor arguments. Both are exposed as public fields.
 */
package com.tv.v18.viola.jiossaiadsplugin

import android.widget.FrameLayout

import com.tv.v18.viola.jiossaiadsplugin.interfaces.JioSSAIAdEventListener

import java.lang.ref.WeakReference

class JioSSAIAdPluginManager(
    contextRefence: WeakReference<*>,
    view_layout: FrameLayout?,
    adConfig: HashMap<*, *>?,
    ssaiAdEventListener: JioSSAIAdEventListener?
) {
    @JvmField
    var jioSSAIAdViewWrapper: JioSSAIAdViewWrapper? = null
    @JvmField
    var ssaiAdEventListener: JioSSAIAdEventListener? = null

    init {
        this.ssaiAdEventListener = ssaiAdEventListener
        // The wrapper gets the constructor's listener argument, not this field.
        jioSSAIAdViewWrapper =
            JioSSAIAdViewWrapper(contextRefence, view_layout, adConfig, ssaiAdEventListener)
    }
}
