// Stand-in for the live-ads plugin (not served). The live ad service is not rebuilt: the manager
// keeps the stream's SCTE-35 markers and plays mid-rolls through the ads SDK's JioAdView, which
// asks the ad stand-in and reports its answer (no fill) as an ad error.
package com.tv.v18.viola.jioadsplugin

import android.content.Context
import android.widget.FrameLayout
import com.tv.v18.viola.jioadsplugin.interfaces.JioCSAIAdEventListener
import com.tv.v18.viola.jioadsplugin.model.JioAdsConfig
import com.tv.v18.viola.jioadsplugin.model.LiveSCTE35EventData
import java.lang.ref.WeakReference

class JioCSAIAdPluginManager(
    contextRefence: WeakReference<Context>,
    adConfig: JioAdsConfig,
    adContainer: FrameLayout,
    adParams: HashMap<String, String>?,
    jioAdEventListener: JioCSAIAdEventListener
) {
    @JvmField
    var jioAdWrapper: JioCSAIAdViewWrapper? =
        JioCSAIAdViewWrapper(contextRefence, adConfig, adContainer, adParams, jioAdEventListener)

    /** Keeps a marker, keyed by its start time, until the program clock passes it. */
    fun setEventsData(eventData: LiveSCTE35EventData) {
        val start = eventData.PresentationTime ?: return
        jioAdWrapper?.let {
            it.mapOfPresentationTime[start] = eventData
            it.isJioAdsCached = false
        }
    }
}
