// Stand-in for the live-ads plugin's SSAI view wrapper (not served). The ad service is not
// rebuilt: the wrapper keeps its view, config and listener and reports player start and release.
package com.tv.v18.viola.jiossaiadsplugin

import android.widget.FrameLayout
import com.tv.v18.viola.jiossaiadsplugin.interfaces.JioSSAIAdEventListener
import java.lang.ref.WeakReference

class JioSSAIAdViewWrapper(
    val contextReference: WeakReference<*>,
    val viewLayout: FrameLayout?,
    val adConfig: HashMap<*, *>?,
    var ssaiAdEventListener: JioSSAIAdEventListener?
)
