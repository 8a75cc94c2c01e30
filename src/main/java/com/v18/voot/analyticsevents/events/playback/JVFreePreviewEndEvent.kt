/*
 * Builds the analytics payload sent when a free preview ends. Callers fill a Properties value with
 * whatever playback, tray and content details they know, and getPropertiesMap flattens it into a
 * string-keyed map. Every missing value is replaced by a default, so the map never holds null. The
 * providers argument is not read here.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

/**
 * The map is rebuilt from these immutable properties on every call, so repeated calls give equal
 * maps.
 */
class JVFreePreviewEndEvent(val properties: Properties) : Event<JVFreePreviewEndEvent.Properties> {
    /**
     * Declared as var, so a caller can rename the event after construction.
     */
    override var eventName: String = "freePreviewEnd"

    /**
     * Only closedCaptions, multiAudio and isCarousel default to false. Every other null, including
     * the Booleans isLive, continueWatchingPlayback and recommendedTray and the Ints trayNumber
     * and contentDuration, becomes "". A key's value type therefore varies: trayNumber 3 gives the
     * Int 3, while null gives the String "".
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // All 29 keys are always present, and hashMapOf keeps no insertion order.
        return hashMapOf<String, Any>(
            "freePreviewTimer" to (properties.freePreviewTimer ?: ""),
            "mediaID" to (properties.mediaID ?: ""),
            "assetType" to (properties.assetType ?: ""),
            "autoPlay" to (properties.autoPlay ?: ""),
            "downloadedPlay" to (properties.downloadedPlay ?: ""),
            "trayName" to (properties.trayName ?: ""),
            "trayNumber" to (properties.trayNumber ?: ""),
            "isLive" to (properties.isLive ?: ""),
            "playMode" to (properties.playMode ?: ""),
            "streamLanguage" to (properties.streamLanguage ?: ""),
            "closedCaptions" to (properties.closedCaptions ?: false),
            "multiAudio" to (properties.multiAudio ?: false),
            "playheadPosition" to (properties.playheadPosition ?: ""),
            "continueWatchingPlayback" to (properties.continueWatchingPlayback ?: ""),
            "recommendedTray" to (properties.recommendedTray ?: ""),
            "previousScreen" to (properties.previousScreen ?: ""),
            "isCarousel" to (properties.isCarousel ?: false),
            "playerShape" to (properties.playerShape ?: ""),
            "videoQuality" to (properties.videoQuality ?: ""),
            "showID" to (properties.showID ?: ""),
            "showName" to (properties.showName ?: ""),
            "seasonNumber" to (properties.seasonNumber ?: ""),
            "genre" to (properties.genre ?: ""),
            "episodeNumber" to (properties.episodeNumber ?: ""),
            "contentType" to (properties.contentType ?: ""),
            "contentDuration" to (properties.contentDuration ?: ""),
            "contentSubType" to (properties.contentSubType ?: ""),
            "ingestDate" to (properties.ingestDate ?: ""),
            "contentTitle" to (properties.contentTitle ?: "")
        )
    }

    companion object {}

    /**
     * Every field defaults to null, so Properties() is valid and produces a map made only of
     * defaults.
     */
    data class Properties(
        val freePreviewTimer: String? = null,
        val mediaID: String? = null,
        val assetType: String? = null,
        val autoPlay: String? = null,
        val downloadedPlay: String? = null,
        val trayName: String? = null,
        val trayNumber: Int? = null,
        val isLive: Boolean? = null,
        val playMode: String? = null,
        val streamLanguage: String? = null,
        val closedCaptions: Boolean? = null,
        val multiAudio: Boolean? = null,
        val playheadPosition: String? = null,
        val continueWatchingPlayback: Boolean? = null,
        val recommendedTray: Boolean? = null,
        val previousScreen: String? = null,
        val isCarousel: Boolean? = null,
        val playerShape: String? = null,
        val videoQuality: String? = null,
        val showID: String? = null,
        val showName: String? = null,
        val seasonNumber: String? = null,
        val genre: String? = null,
        val episodeNumber: String? = null,
        val contentType: String? = null,
        val contentDuration: Int? = null,
        val contentSubType: String? = null,
        val ingestDate: String? = null,
        val contentTitle: String? = null
    )
}
