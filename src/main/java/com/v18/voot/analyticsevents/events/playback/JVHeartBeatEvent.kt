/*
 * Builds the attribute map for a "heartBeat" analytics event from a Properties data class. Every
 * key is always written, and null fields become a default: an empty string for most, 0 for
 * duration, and false for closedCaptions, multiAudio and isCarousel.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

/**
 * Implements Event with Properties as its payload type; eventName is a var, so it can be
 * reassigned after construction.
 */
class JVHeartBeatEvent(val properties: Properties) :
    Event<JVHeartBeatEvent.Properties> {
    override var eventName: String = "heartBeat"

    /**
     * Builds a new HashMap on each call, so callers can change it freely. Values are never null
     * even though the type allows it. A key can hold different types: trayNumber = 3 stores the
     * Int 3, but trayNumber = null stores "".
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("mediaID", properties.mediaID ?: "")
            put("assetType", properties.assetType ?: "")

            // A null Boolean here becomes "" rather than false, unlike closedCaptions, multiAudio
            // and isCarousel below.
            put("downloadedPlay", properties.downloadedPlay ?: "")
            put("autoPlay", properties.autoPlay ?: "")

            // The only numeric default; a missing duration is sent as 0, not "".
            put("duration", properties.duration ?: 0)
            put("trayName", properties.trayName ?: "")
            put("trayNumber", properties.trayNumber ?: "")

            put("positionInTray", properties.positionInTray ?: "")
            put("isLive", properties.isLive ?: "")
            put("playMode", properties.playMode ?: "")

            put("streamLanguage", properties.streamLanguage ?: "")
            put("playheadPosition", properties.playheadPosition ?: "")
            put("closedCaptions", properties.closedCaptions ?: false)

            put("multiAudio", properties.multiAudio ?: false)
            put("bitRate", properties.bitRate ?: "")
            put("continueWatchingPlayback", properties.continueWatchingPlayback ?: "")

            put("recommendedTray", properties.recommendedTray ?: "")
            put("previousScreen", properties.previousScreen ?: "")
            put("isCarousel", properties.isCarousel ?: false)

            put("playerShape", properties.playerShape ?: "")
            put("videoQuality", properties.videoQuality ?: "")

            put("contentTitle", properties.contentTitle ?: "")
            // The map key is spelled "showID" while the property is showId, so renaming either one
            // changes the emitted attribute name.
            put("showID", properties.showId ?: "")
            put("showName", properties.showName ?: "")

            put("seasonNumber", properties.seasonNumber ?: "")
            put("genre", properties.genre ?: "")
            put("episodeNumber", properties.episodeNumber ?: "")

            put("contentType", properties.contentType ?: "")
            put("contentDuration", properties.contentDuration ?: "")
            put("contentSubType", properties.contentSubType ?: "")
            put("ingestDate", properties.ingestDate ?: "")
        }
    }

    companion object

    /**
     * Every field is optional and defaults to null, except closedCaptions and multiAudio, which
     * default to false.
     */
    data class Properties(
        val mediaID: String? = null,
        val assetType: String? = null,

        val downloadedPlay: Boolean? = null,
        val autoPlay: String? = null,

        val duration: Int? = null,
        val trayName: String? = null,
        val trayNumber: Int? = null,

        val positionInTray: Int? = null,
        val isLive: Boolean? = null,
        val playMode: String? = null,

        val streamLanguage: String? = null,
        val playheadPosition: String? = null,
        val closedCaptions: Boolean? = false,

        val multiAudio: Boolean? = false,
        val bitRate: String? = null,
        val continueWatchingPlayback: Boolean? = null,

        val recommendedTray: Boolean? = null,
        val previousScreen: String? = null,
        val isCarousel: Boolean? = null,

        val playerShape: String? = null,
        val videoQuality: String? = null,

        val contentTitle: String? = null,
        val showId: String? = null,
        val showName: String? = null,

        val seasonNumber: String? = null,
        val genre: String? = null,
        val episodeNumber: String? = null,

        val contentType: String? = null,
        val contentDuration: String? = null,
        val contentSubType: String? = null,
        val ingestDate: String? = null,
    )
}
