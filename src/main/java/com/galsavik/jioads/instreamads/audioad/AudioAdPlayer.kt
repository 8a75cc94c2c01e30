/*
 * Declares what an audio ad player offers: loading one URL, playback control, position and
 * duration queries, an event listener hook, and VAST error reporting with ad and subscriber
 * identifiers.
 */
package com.galsavik.jioads.instreamads.audioad

import com.galsavik.jioads.common.listeners.AdEventListener

interface AudioAdPlayer {

    fun getCurrentPosition() : Int

    fun getDuration() : Int

    fun setVideoURI(url: String)

    fun setJioVastViewListener(jioVastViewListener : AdEventListener)

    fun start()

    fun pause()

    fun release()

    fun reportVastError(vastErrorUrl: String, mAdspotId: String,
                        advertisingId: String, subscriberId: String?, customData: Map<String, String>?,
                        usingVolley: Boolean)




}
