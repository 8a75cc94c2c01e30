/*
 * Builds the "videoStart" analytics event from a Properties value that the caller fills with
 * whatever playback details it knows. getPropertiesMap copies those fields into a map under fixed
 * event keys. Every null field is replaced by a default, so the map never holds null, as its
 * Map<String, Any> type requires. The provider argument is never read, so every provider gets the
 * same map.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

class JVVideoStartEvent(val properties: Properties) : Event<JVVideoStartEvent.Properties> {
    override val eventName: String
        get() = "videoStart"

    /**
     * Builds a new HashMap on each call, with one entry per key below. Every key is always
     * present, whatever the Properties value holds, so consumers never see a missing key.
     */
    override fun getPropertiesMap(provider: JVProviders): Map<String, Any> {
        val propertiesMap = HashMap<String, Any>()
        // A null field becomes "", even for Boolean or Int fields, so a key's value type can
        // change between events. For example, trayNumber = 3 stores the Int 3, but trayNumber =
        // null stores the String "".
        propertiesMap["mediaID"] = properties.mediaID ?: ""
        propertiesMap["assetType"] = properties.assetType ?: ""
        propertiesMap["downloadedPlay"] = properties.downloadedPlay ?: ""
        propertiesMap["autoPlay"] = properties.autoPlay ?: ""
        propertiesMap["lastVideoPlaybackDate"] =
            properties.lastVideoPlaybackDate ?: ""
        propertiesMap["duration"] = properties.duration ?: ""
        propertiesMap["trayName"] = properties.trayName ?: ""
        propertiesMap["trayNumber"] = properties.trayNumber ?: ""
        propertiesMap["positionInTray"] = properties.positionInTray ?: ""
        propertiesMap["showPositionInTray"] =
            properties.showPositionInTray ?: ""
        propertiesMap["isLive"] = properties.isLive ?: ""
        propertiesMap["playMode"] = properties.playMode ?: ""
        propertiesMap["streamLanguage"] = properties.streamLanguage ?: ""
        propertiesMap["playheadPosition"] = properties.playheadPosition ?: ""
        // closedCaptions, multiAudio and isCarousel fall back to false instead of "", so these
        // three keys always carry a Boolean.
        propertiesMap["closedCaptions"] = properties.closedCaptions ?: false
        propertiesMap["multiAudio"] = properties.multiAudio ?: false
        propertiesMap["continueWatchingPlayback"] =
            properties.continueWatchingPlayback ?: ""
        propertiesMap["recommendedTray"] = properties.recommendedTray ?: ""
        propertiesMap["previousScreen"] = properties.previousScreen ?: ""
        propertiesMap["isCarousel"] = properties.isCarousel ?: false
        propertiesMap["playerShape"] = properties.playerShape ?: ""
        propertiesMap["videoQuality"] = properties.videoQuality ?: ""
        propertiesMap["contentTitle"] = properties.contentTitle ?: ""
        propertiesMap["showID"] = properties.showID ?: ""
        propertiesMap["showName"] = properties.showName ?: ""
        propertiesMap["seasonNumber"] = properties.seasonNumber ?: ""
        propertiesMap["genre"] = properties.genre ?: ""
        propertiesMap["episodeNumber"] = properties.episodeNumber ?: ""
        propertiesMap["contentType"] = properties.contentType ?: ""
        propertiesMap["contentDuration"] = properties.contentDuration ?: ""
        propertiesMap["contentSubType"] = properties.contentSubType ?: ""
        propertiesMap["ingestDate"] = properties.ingestDate ?: ""
        // The key "startTime" differs from the field name. A null becomes 0L, so this value is
        // always a Long.
        propertiesMap["startTime"] = properties.playerStartTimeInSecs ?: 0L
        // This key comes from the shared JVCommonProperties constant rather than a literal, so it
        // matches whatever other events use for network type.
        propertiesMap[JVCommonProperties.NTWRK_CONNECTION_TYPE] = properties.connectedNetworkType ?: ""
        // The field networkCTA is sent under the key "networkCTAClicked".
        propertiesMap["networkCTAClicked"] = properties.networkCTA ?: ""
        return propertiesMap
    }

    companion object

    /**
     * Every field is optional and defaults to null, except closedCaptions and multiAudio, which
     * default to false. multiCastAvailable, multiCast and isJioSTB are held here but never copied
     * into the event map.
     */
    data class Properties(
        val mediaID: String? = null,
        val assetType: String? = null,
        val downloadedPlay: Boolean? = null,
        val autoPlay: String? = null,
        val trayName: String? = null,
        val trayNumber: Int? = null,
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
        val duration: Int? = null,
        val contentSubType: String? = null,
        val lastVideoPlaybackDate: String? = null,
        val positionInTray: Int? = null,
        val showPositionInTray: Int? = null,
        val ingestDate: String? = null,
        val multiCastAvailable: Boolean? = null,
        val multiCast: Boolean? = null,
        val isJioSTB: Boolean? = null,
        val playerStartTimeInSecs: Long? = null,
        val connectedNetworkType: String? = null,
        val networkCTA: String? = null,
    )
}
