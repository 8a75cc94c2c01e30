/*
 * Describes an analytics event for use of the player controls and flattens its nullable fields
 * into a map of non-null values. A caller builds a Properties instance and wraps it in
 * JVUsedPlayerControlsEvent. getPropertiesMap then copies each mapped field under a fixed key,
 * replacing null with an empty string, or with false for two flags.
 */
package com.v18.voot.analyticsevents.events.player

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

/**
 * Holds one immutable Properties snapshot that getPropertiesMap reads on each call, so the map
 * reflects the values given at construction.
 */
class JVUsedPlayerControlsEvent(val properties: JVUsedPlayerControlsEvent.Properties)
    : Event<JVUsedPlayerControlsEvent.Properties> {

    /**
     * Declared var, so the default name can be reassigned after the event is built.
     */
    override var eventName: String = "usedPlayerControls"

    companion object

    /**
     * Every field is nullable, and the last three default to null so callers may leave them out.
     */
    data class Properties(
        val playerControlClicked: String?,
        val mediaID: String?,
        val assetType:String?,
        val downloadedPlay:Boolean?,
        val trayName:String?,
        val trayNumber:Int?,
        val positionInTray:Int?,
        val showPositionInTray:Int?,
        val lastVideoPlaybackDate:String?,
        val isLive:Boolean?,
        val playMode:String?,
        val streamLanguage:String?,
        val playheadPosition: String?,
        val continueWatchingPlayback: Boolean?,
        val recommendedTray: Boolean?,
        val previousScreen:String?,
        val isCarousel : Boolean?,
        val playerShape:String?,
        val videoQuality:String?,
        
        val showId: String?,
        val showName: String?,
        val seasonNumber:String?,
        val genre:String?,
        val episodeNumber: String?,
        val contentType: String?,
        val contentDuration: String?,
        val contentSubType: String?,
        val ingestDate: String?,
        val contentTitle: String?,
        val multiAudio : Boolean?,
        val trayID: String?,
        val jioContentID: String?,
        val multiCastAvailable: Boolean? = null,
        val multiCast: Boolean? = null,
        val isJioSTB: Boolean? = null
    )

    
    /**
     * Builds a new HashMap on each call, so key iteration order does not follow the insertion
     * order below. Map values are typed Any and cannot hold null, which is why every read below
     * has an elvis fallback.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        val hashMap = hashMapOf<String, Any>()
        hashMap["playerControlClicked"] = properties.playerControlClicked?:""
        hashMap["mediaID"] = properties.mediaID?:""
        hashMap["assetType"] = properties.assetType?:""
        /**
         * Non-string fields keep their own type when set, so downloadedPlay true is stored as
         * Boolean true and null as "". A reader of this key may therefore get either a Boolean or
         * a String.
         */
        hashMap["downloadedPlay"] = properties.downloadedPlay?:""
        hashMap["trayName"] = properties.trayName?:""
        hashMap["trayNumber"] = properties.trayNumber?:""
        hashMap["trayID"] = properties.trayID ?: ""
        hashMap["jioContentID"] = properties.jioContentID ?: ""
        hashMap["positionInTray"] = properties.positionInTray ?: ""
        hashMap["showPositionInTray"] = properties.showPositionInTray ?: ""
        hashMap["lastVideoPlaybackDate"] = properties.lastVideoPlaybackDate ?: ""
        hashMap["isLive"] = properties.isLive ?: ""
        hashMap["playMode"] = properties.playMode ?: ""
        hashMap["streamLanguage"] = properties.streamLanguage ?: ""
        hashMap["playheadPosition"] = properties.playheadPosition ?: ""
        hashMap["continueWatchingPlayback"] = properties.continueWatchingPlayback ?: ""
        hashMap["recommendedTray"] = properties.recommendedTray ?: ""
        hashMap["previousScreen"] = properties.previousScreen ?: ""
        /**
         * Unlike the other flags, a null isCarousel is sent as false rather than "".
         */
        hashMap["isCarousel"] = properties.isCarousel?: false
        hashMap["playerShape"] = properties.playerShape ?: ""
        hashMap["videoQuality"] = properties.videoQuality ?: ""

        /**
         * The key is spelled "showID" though the property is showId.
         */
        hashMap["showID"] = properties.showId ?: ""
        hashMap["showName"] = properties.showName ?: ""
        hashMap["seasonNumber"] = properties.seasonNumber?:""
        hashMap["genre"] = properties.genre?:""
        hashMap["episodeNumber"] = properties.episodeNumber ?: ""
        hashMap["contentType"] = properties.contentType ?: ""
        hashMap["contentDuration"] = properties.contentDuration ?: ""
        hashMap["contentSubType"] = properties.contentSubType ?: ""
        hashMap["ingestDate"] = properties.ingestDate ?: ""
        hashMap["contentTitle"] = properties.contentTitle ?: ""
        /**
         * A null multiAudio also becomes false rather than "".
         */
        hashMap["multiAudio"] = properties.multiAudio ?: false
        return hashMap
    }
}
