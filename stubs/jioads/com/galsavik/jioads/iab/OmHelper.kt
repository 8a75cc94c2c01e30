// Stand-in for the ads SDK maker's OmHelper (its Open Measurement bridge, not served). No
// measurement SDK is present (Utility.ifOmSdkIsAvailable() is false), so a session is never
// opened and events go nowhere.
package com.galsavik.jioads.iab

import android.content.Context
import android.view.View
import com.galsavik.jioads.adinterfaces.JioAdView

// The renderers hand in their AdViewListener; the stand-in keeps no use for it.
class OmHelper(private val context: Context, private val adViewListener: Any) {

    /** The open measurement session of one ad. */
    class AdSession {
        var adView: View? = null
            private set

        fun registerAdView(view: View?) {
            adView = view
        }
    }

    private var adSession: AdSession? = null

    fun createAdSession(adView: JioAdView, adType: JioAdView.AD_TYPE) {
        adSession = AdSession().also { it.registerAdView(adView) }
    }

    fun getAdSession(): AdSession? = adSession

    fun fireOmEvent(event: OmAdEventType, duration: Long = 0L) {}

    fun trackEvent(event: OmAdEventType) {}

    fun fireEvent(event: OmAdEventType) {}

    fun terminateSession() {
        adSession = null
    }

    fun release() {
        adSession = null
    }
}
