/*
 * Builds the analytics payload for an overlay control event. A caller fills a Properties value and
 * passes it to the constructor, and getPropertiesMap then flattens it into a map keyed by property
 * name. Every null field is replaced with a default, so every key is always present in the result.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVOverlayControlsLoadEvent(val properties: Properties) : Event<JVOverlayControlsLoadEvent.Properties> {

    /**
     * Declared as var, so the name can be reassigned after construction; it defaults to
     * "overlayControlClicked".
     */
    override var eventName: String = "overlayControlClicked"

    override fun getPropertiesMap(providers: JVProviders): MutableMap<String, Any> {
        // Each call builds a new HashMap, so a caller that mutates the result does not affect
        // later calls. The providers object itself is stored whole under "provider".
        return hashMapOf<String, Any>().apply {
            put("provider", providers)
            // A null becomes an empty string whatever the declared type, so a null trayNumber
            // (Int?) is sent as "" rather than a number. The same key can therefore hold an Int or
            // a String from one event to the next.
            put("overlayControlType", properties.overlayControlType ?:"")
            put("mediaID", properties.mediaID ?:"")
            put("assetType", properties.assetType ?:"")
            put("autoPlay", properties.autoPlay ?:"")
            put("downloadedPlay", properties.downloadedPlay ?:"")
            put("trayName", properties.trayName ?:"")
            put("trayNumber", properties.trayNumber ?:"")
            put("isLive", properties.isLive ?:"")
            put("playMode", properties.playMode ?:"")
            put("streamLanguage", properties.streamLanguage ?:"")
            put("playheadPosition", properties.playheadPosition ?:"")
            // closedCaptions, multiAudio and isCarousel fall back to false, so those keys always
            // hold a Boolean. For the first two, this fallback only applies when null is passed
            // explicitly, since their constructor default is already false.
            put("closedCaptions", properties.closedCaptions ?:false)
            put("multiAudio", properties.multiAudio ?:false)
            put("continueWatchingPlayback", properties.continueWatchingPlayback ?:"")
            put("recommendedTray", properties.recommendedTray ?:"")
            put("previousScreen", properties.previousScreen ?:"")
            put("isCarousel", properties.isCarousel ?:false)
            put("playerShape", properties.playerShape ?:"")
            put("videoQuality", properties.videoQuality ?:"")
            put("showID", properties.showID ?:"")
            put("showName", properties.showName ?:"")
            put("seasonNumber", properties.seasonNumber ?:"")
            put("genre", properties.genre ?:"")
            put("episodeNumber", properties.episodeNumber ?:"")
            put("contentType", properties.contentType ?:"")
            put("contentDuration", properties.contentDuration ?:"")
            put("contentSubType", properties.contentSubType ?:"")
            put("ingestDate", properties.ingestDate ?:"")
            put("contentTitle", properties.contentTitle ?:"")
        }
    }

    companion object

    /**
     * Every field is nullable with a default, so callers set only the fields they know by name.
     */
    data class Properties(
        val overlayControlType: String? = null,
        val mediaID: String? = null,
        val assetType: String? = null,
        val autoPlay: String? = null,
        val downloadedPlay: Boolean? = null,
        val trayName: String? = null,
        val trayNumber: Int? = null,
        val isLive: Boolean? = null,
        val playMode: String? = null,
        val streamLanguage: String? = null,
        val playheadPosition: String? = null,
        val closedCaptions: Boolean? = false,
        val multiAudio: Boolean? = false,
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
