/*
 * Builds the analytics payload for a thumbnail click. Properties holds 26 optional fields, each
 * with a default, so callers set only what they know. getPropertiesMap copies each field into a
 * map under a key equal to the field's name. Every entry has a fallback for null, so no map value
 * is ever null despite the Any? type.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class JVClickedThumbnailEvent(val properties: Properties) :
    Event<JVClickedThumbnailEvent.Properties> {

    override var eventName: String ="clickedThumbnail"

    /**
     * Every default is null except closedCaptions and multiAudio, which start as false;
     * seasonNumber and episodeNumber are strings, not numbers.
     */
    data class Properties(
        val thumbnailURL: String? =null,
        val thumbnailType: String? =null,
        val mediaID : String?=null,
        val assetType : String?=null,
        val duration : Int? =null,
        val trayName : String?=null,
        val trayNumber :Int?=null ,
        val positionInTray : Int?=null,
        val showPositionInTray :Int?=null,
        val isLive : Boolean?=null,
        val closedCaptions :Boolean?=false,
        val multiAudio : Boolean?=false,
        val continueWatchingPlayback : Boolean?=null,
        val recommendedTray : Boolean?=null,
        val previousScreen : String?=null,
        val isCarousel : Boolean?=null,
        val showID :String?=null,
        val showName :String?=null,
        val seasonNumber :String?=null,
        val genre :String?=null,
        val episodeNumber :String?=null,
        val contentType : String?=null,
        val contentDuration :Int?=null,
        val contentSubType : String?=null,
        val ingestDate : String?=null,
        val contentTitle : String?=null


    )

    companion object {}

    /**
     * Most nulls become "", so numeric and Boolean entries can arrive either as their own type or
     * as an empty string: for example, a null duration gives "" while a duration of 30 gives 30.
     */
    override fun getPropertiesMap(provider: JVProviders): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["thumbnailURL"] = properties.thumbnailURL ?: ""
        map["thumbnailType"] = properties.thumbnailType ?: ""
        map["mediaID"] = properties.mediaID ?: ""
        map["assetType"] = properties.assetType?:""
        map["duration"] = properties.duration ?: ""
        map["trayName"] = properties.trayName ?: ""
        map["trayNumber"] = properties.trayNumber ?: ""
        map["positionInTray"] = properties.positionInTray ?: ""
        map["showPositionInTray"] = properties.showPositionInTray?: ""
        map["isLive"] = properties.isLive ?: ""
        // These two and isCarousel fall back to false rather than "", so a Properties() built with
        // no arguments yields false here but "" for isLive.
        map["closedCaptions"] = properties.closedCaptions ?: false
        map["multiAudio"] = properties.multiAudio ?: false
        map["continueWatchingPlayback"] = properties.continueWatchingPlayback ?: ""
        map["recommendedTray"] = properties.recommendedTray?: ""
        map["previousScreen"] = properties.previousScreen ?: ""
        // isCarousel defaults to null in Properties yet maps to false, so an unset value and an
        // explicit false look the same downstream.
        map["isCarousel"] = properties.isCarousel ?: false
        map["showID"] = properties.showID ?: ""
        map["showName"] = properties.showName ?: ""
        map["seasonNumber"] = properties.seasonNumber ?: ""
        map["genre"] = properties.genre ?: ""
        map["episodeNumber"] = properties.episodeNumber ?: ""
        map["contentType"] = properties.contentType ?: ""
        map["contentDuration"] = properties.contentDuration ?: ""
        map["contentSubType"] = properties.contentSubType ?: ""
        map["ingestDate"] = properties.ingestDate ?: ""
        map["contentTitle"] = properties.contentTitle ?: ""


        return map
    }
}
