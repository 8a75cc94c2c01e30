/*
 * Builds the analytics payload for the closed-video-player event. A caller fills a Properties
 * instance and wraps it in JVClosedVideoPlayerEvent, and getPropertiesMap flattens it into a
 * string-keyed map. The keys come from the companion constants plus one shared key from
 * JVCommonProperties. Each call builds a new map and writes every key, so a null property never
 * drops its key but gets a fallback value instead. The event holds no other state, so repeated
 * calls on one instance give equal maps.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties

/**
 * The properties value is fixed at construction. eventName is a mutable property set per instance,
 * and the payload depends only on properties.
 */
class JVClosedVideoPlayerEvent(val properties: Properties): Event<JVClosedVideoPlayerEvent.Properties> {
    override var eventName: String = "closedVideoPlayer"
    /**
     * Most keys fall back to "" when null, including Boolean and Int fields such as downloadedPlay
     * or trayNumber. The same key can therefore carry a String, Boolean or Int depending on
     * whether the field was set: trayNumber = 3 gives 3, while trayNumber = null gives "".
     */
    override fun getPropertiesMap(provider: JVProviders): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map[CLOSED_PLAYER_CONTENT] = properties.closedPlayerContent ?: ""
        map[MEDIA_ID] = properties.mediaID ?: ""
        map[WATCH_TIME] = properties.watchTime ?: ""
        map[AUTOPLAY] = properties.autoPlay ?: ""
        map[ASSET_TYPE] = properties.assetType ?: ""
        map[DOWNLOADED_PLAY] = properties.downloadedPlay ?: ""
        map[TRAY_NAME] = properties.trayName ?: ""
        map[TRAY_NUMBER] = properties.trayNumber ?: ""
        map[TRAY_ID] = properties.trayID ?: ""
        map[JIO_CONTENT_ID] = properties.jioContentID ?: ""
        map[POSITION_IN_TRAY] = properties.positionInTray ?: ""
        map[SHOW_POSITION_IN_TRAY] = properties.showPositionInTray ?: ""
        map[IS_LIVE] = properties.isLive ?: ""
        map[PLAY_MODE] = properties.playMode ?: ""
        map[STREAM_LANGUAGE] = properties.streamLanguage ?: ""
        map[PLAYHEAD_POSITION] = properties.playheadPosition ?: ""
        // closedCaptions, multiAudio and isCarousel are the only keys that fall back to false
        // instead of "". Because closedCaptions already defaults to false in Properties, its
        // fallback applies only when null is passed explicitly.
        map[CLOSED_CAPTIONS] = properties.closedCaptions ?: false
        map[MULTI_AUDIO] = properties.multiAudio ?: false
        map[CONTINUE_WATCHING_PLAYBACK] = properties.continueWatchingPlayback ?: ""
        map[RECOMMENDED_TRAY] = properties.recommendedTray ?: ""
        map[AUDIO_CHANGED] = properties.audioChanged ?: ""
        map[CAPTIONS_CHANGED] = properties.captionsChanged ?: ""
        map[PREVIOUS_SCREEN] = properties.previousScreen ?: ""
        map[IS_CAROUSEL] = properties.isCarousel ?: false
        map[PLAYER_SHAPE] = properties.playerShape ?: ""
        map[VIDEO_QUALITY] = properties.videoQuality ?: ""
        map[SHOW_ID] = properties.showID ?: ""
        map[SHOW_NAME] = properties.showName ?: ""
        map[SEASON_NUMBER] = properties.seasonNumber ?: ""
        map[GENRE] = properties.genre ?: ""
        map[EPISODE_NUMBER] = properties.episodeNumber ?: ""
        map[CONTENT_TYPE] = properties.contentType ?: ""
        map[CONTENT_DURATION] = properties.contentDuration ?: ""
        map[CONTENT_SUBTYPE] = properties.contentSubType ?: ""
        map[INGEST_DATE] = properties.ingestDate ?: ""
        map[CONTENT_TITLE] = properties.contentTitle ?: ""
        map[LAST_VIDEO_PLAYBACK_DATE] = properties.lastVideoPlaybackDate?:""
        // This key comes from the shared JVCommonProperties constants, not from this class's
        // companion, so its string is defined elsewhere. With it, the map holds 38 entries, one
        // per assignment.
        map[JVCommonProperties.NTWRK_CONNECTION_TYPE] = properties.connectedNetworkType?:""
        // The returned HashMap is mutable and has no guaranteed key order. Because each call
        // builds a new map, callers that add or remove entries affect only their own copy.
        return map
    }

    /**
     * Every field is nullable with a default, so callers can set only what they know through named
     * arguments. contentDuration, trayNumber, positionInTray and showPositionInTray are Int, while
     * seasonNumber and episodeNumber are String, and each type passes unchanged into the map.
     */
    data class Properties(
        val closedPlayerContent: String? = null,
        val mediaID: String? = null,
        val watchTime: String? = null,
        val autoPlay: String? = null,
        val assetType: String? = null,
        val downloadedPlay: Boolean? = null,
        val trayName: String? = null,
        val trayNumber: Int? = null,
        val positionInTray: Int? = null,
        val showPositionInTray: Int? = null,
        val isLive: Boolean? = null,
        val playMode: String? = null,
        val streamLanguage: String? = null,
        val playheadPosition: String? = null,
        val closedCaptions: Boolean? = false,
        val multiAudio: Boolean? = null,
        val continueWatchingPlayback: Boolean? = null,
        val recommendedTray: Boolean? = null,
        val audioChanged: String? = null,
        val captionsChanged: String? = null,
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
        val contentTitle: String? = null,
        val totalWatchTime:String? = null,
        val trayID:String? = null,
        val jioContentID: String? = null,
        val multiCastAvailable: Boolean? = null,
        val multicast: Boolean? = null,
        val isJioSTB: Boolean? = null,
        val lastVideoPlaybackDate: String? = null,
        val connectedNetworkType : String? = null,
    )
    /**
     * Key strings written into the payload. Each one matches the name of the Properties field it
     * carries, so renaming a constant changes the key that consumers receive.
     */
    companion object {
        const val CLOSED_PLAYER_CONTENT = "closedPlayerContent"
        const val MEDIA_ID = "mediaID"
        const val WATCH_TIME = "watchTime"
        const val AUTOPLAY = "autoPlay"
        const val ASSET_TYPE = "assetType"
        const val DOWNLOADED_PLAY = "downloadedPlay"
        const val TRAY_NAME = "trayName"
        const val TRAY_NUMBER = "trayNumber"
        const val TRAY_ID = "trayID"
        const val JIO_CONTENT_ID = "jioContentID"
        const val POSITION_IN_TRAY = "positionInTray"
        const val SHOW_POSITION_IN_TRAY = "showPositionInTray"
        const val IS_LIVE = "isLive"
        const val PLAY_MODE = "playMode"
        const val STREAM_LANGUAGE = "streamLanguage"
        const val PLAYHEAD_POSITION = "playheadPosition"
        const val CLOSED_CAPTIONS = "closedCaptions"
        const val MULTI_AUDIO = "multiAudio"
        const val CONTINUE_WATCHING_PLAYBACK = "continueWatchingPlayback"
        const val RECOMMENDED_TRAY = "recommendedTray"
        const val AUDIO_CHANGED = "audioChanged"
        const val CAPTIONS_CHANGED = "captionsChanged"
        const val PREVIOUS_SCREEN = "previousScreen"
        const val IS_CAROUSEL = "isCarousel"
        const val PLAYER_SHAPE = "playerShape"
        const val VIDEO_QUALITY = "videoQuality"
        const val SHOW_ID = "showID"
        const val SHOW_NAME = "showName"
        const val SEASON_NUMBER = "seasonNumber"
        const val GENRE = "genre"
        const val EPISODE_NUMBER = "episodeNumber"
        const val CONTENT_TYPE = "contentType"
        const val CONTENT_DURATION = "contentDuration"
        const val CONTENT_SUBTYPE = "contentSubType"
        const val INGEST_DATE = "ingestDate"
        const val CONTENT_TITLE = "contentTitle"
        const val LAST_VIDEO_PLAYBACK_DATE = "lastVideoPlaybackDate"
    }
}
