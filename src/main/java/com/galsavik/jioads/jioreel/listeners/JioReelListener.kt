/*
 * Declares callbacks for stream readiness, ad detection state, ad changes, ad slot and media start
 * and end, and ad errors; four of them receive JioReelAdMetaData, while onAdMediaEnd takes no
 * arguments.
 */
package com.galsavik.jioads.jioreel.listeners

import com.galsavik.jioads.jioreel.data.JioReelAdMetaData

internal interface JioReelListener {
    fun onStreamReady(streamUrl: String)
    fun onAdDetection(isDetecting: Boolean)
    fun onAdChange(jioReelAdMetaData: JioReelAdMetaData)
    fun onAdSlotStart(jioReelAdMetaData: JioReelAdMetaData)
    fun onAdSlotEnd(jioReelAdMetaData: JioReelAdMetaData)
    fun onAdMediaStart(jioReelAdMetaData: JioReelAdMetaData)
    fun onAdMediaEnd()
    fun onAdError(errorCode: String, errorMsg: String)
}
