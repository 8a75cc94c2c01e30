// Stand-in for the ads SDK maker's NativeVastParser (SDK core, not served): the VAST parser of a
// native video ad. It parses nothing and tells the listener so.
package com.galsavik.jioads.controller

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.common.listeners.ParseListener
import com.galsavik.jioads.instreamads.vastparser.BaseVastParser

class NativeVastParser(private val adListener: AdViewListener?) : BaseVastParser() {
    fun parseVast(vastContent: String?, listener: ParseListener, adView: JioAdView?, context: Context?) {
        listener.onParsed(null)
    }
}
