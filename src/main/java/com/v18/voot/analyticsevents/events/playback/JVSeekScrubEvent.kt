/*
 * Turns a Properties snapshot of playback fields into a flat map keyed by the field names, sent
 * under the event name seekScrub. Callers fill in any subset of fields, wrap them in
 * JVSeekScrubEvent, and then read eventName and getPropertiesMap. The map always has every key,
 * and a missing value is replaced by a default, so no entry is ever null.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

/**
 * The wrapped properties are kept as given and read again on each getPropertiesMap call, so
 * repeated calls on one instance give equal maps.
 */
class JVSeekScrubEvent(val properties: Properties) : Event<JVSeekScrubEvent.Properties> {
    override val eventName: String = "seekScrub"

    companion object

    /**
     * Every field is nullable. Most default to null, but closedCaptions and multiAudio default to
     * false, so leaving them unset gives false rather than an empty string.
     */
    data class Properties(
        val mediaID: String? = null,
        val assetType: String? = null,
        val downloadedPlay: Boolean? = null,
        val autoPlay: String? = null,
        val trayName: String? = null,
        val trayNumber: Int? = null,
        val positionInTray: Int? = null,
        val showPositionInTray: Int? = null,
        val lastVideoPlaybackDate: String? = null,
        val isLive: Boolean? = null,
        val playMode: String? = null,
        val streamLanguage: String? = null,
        val closedCaptions: Boolean? = false,
        val multiAudio: Boolean? = false,
        val playheadPosition: String? = null,
        val continueWatchingPlayback: Boolean? = null,
        val recommendedTray: Boolean? = null,
        val previousScreen: String? = null,
        val isCarousel: Boolean? = null,
        val playerShape: String? = null,
        val videoQuality: String? = null,
        val contentTitle: String? = null,
        val showID: String? = null,
        val showName: String? = null,
        val seasonNumber: String? = null,
        val genre: String? = null,
        val episodeNumber: String? = null,
        val contentType: String? = null,
        val contentDuration: Int? = null,
        val contentSubType: String? = null,
        val ingestDate: String? = null,
        val playheadStopPosition: String? = null,
        val playheadStartPosition: String? = null
    )

    /**
     * Builds a new map on each call with one entry per Properties field, 33 in all. Each key is
     * spelled exactly like its field name.
     */
    override fun getPropertiesMap(provider: JVProviders): Map<String, Any> {
        /**
         * A HashMap keeps no key order, so consumers must look up entries by key.
         */
        val result = HashMap<String, Any>()

        /**
         * A null value becomes an empty string, so the type of a value can depend on whether it
         * was set: trayNumber gives an Int such as 3 when set but "" when null.
         */
        result["mediaID"] = properties.mediaID ?: ""
        result["assetType"] = properties.assetType ?: ""
        result["downloadedPlay"] = properties.downloadedPlay ?: ""
        result["autoPlay"] = properties.autoPlay ?: ""
        result["trayName"] = properties.trayName ?: ""
        result["trayNumber"] = properties.trayNumber ?: ""
        result["positionInTray"] = properties.positionInTray ?: ""
        result["showPositionInTray"] = properties.showPositionInTray ?: ""
        result["lastVideoPlaybackDate"] = properties.lastVideoPlaybackDate ?: ""
        result["isLive"] = properties.isLive ?: ""
        result["playMode"] = properties.playMode ?: ""
        result["streamLanguage"] = properties.streamLanguage ?: ""
        /**
         * These flags fall back to false instead of "", so their values are always Boolean.
         */
        result["closedCaptions"] = properties.closedCaptions ?: false
        result["multiAudio"] = properties.multiAudio ?: false
        result["playheadPosition"] = properties.playheadPosition ?: ""
        result["continueWatchingPlayback"] = properties.continueWatchingPlayback ?: ""
        result["recommendedTray"] = properties.recommendedTray ?: ""
        result["previousScreen"] = properties.previousScreen ?: ""
        /**
         * isCarousel defaults to null in Properties, but here null becomes false, so an unset
         * carousel flag looks the same as an explicit false.
         */
        result["isCarousel"] = properties.isCarousel ?: false
        result["playerShape"] = properties.playerShape ?: ""
        result["videoQuality"] = properties.videoQuality ?: ""
        result["contentTitle"] = properties.contentTitle ?: ""
        result["showID"] = properties.showID ?: ""
        result["showName"] = properties.showName ?: ""
        result["seasonNumber"] = properties.seasonNumber ?: ""
        result["genre"] = properties.genre ?: ""
        result["episodeNumber"] = properties.episodeNumber ?: ""
        result["contentType"] = properties.contentType ?: ""
        /**
         * A contentDuration of 0 stays 0. Only null becomes "".
         */
        result["contentDuration"] = properties.contentDuration ?: ""
        result["contentSubType"] = properties.contentSubType ?: ""
        result["ingestDate"] = properties.ingestDate ?: ""
        result["playheadStopPosition"] = properties.playheadStopPosition ?: ""
        result["playheadStartPosition"] = properties.playheadStartPosition ?: ""
        /**
         * The map is returned as a read-only Map, but it is the same HashMap built above.
         */
        return result
    }
}
