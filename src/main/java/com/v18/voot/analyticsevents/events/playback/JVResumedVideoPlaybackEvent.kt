/*
 * Builds the analytics event for resumed video playback: a Properties holder of optional playback
 * and content fields, plus a method that flattens those fields into a map keyed by field name.
 * getPropertiesMap starts from the map returned by createProviderMap(providers, "provider"), then
 * writes one entry per constructor field, replacing null with "" or false. Properties is a plain
 * class, so its equality, hash and string form are written out by hand over all constructor fields
 * and three body fields that are always null.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.createProviderMap
import com.v18.voot.analyticsevents.events.Event

class JVResumedVideoPlaybackEvent(val properties: Properties):
    Event<JVResumedVideoPlaybackEvent.Properties> {
    /**
     * Every instance starts with the same name, but since it is a var, callers can reassign it
     * after construction.
     */
    override var eventName: String = "resumedVideoPlayback"

    /**
     * Every parameter has a default, so callers pass only what they know, usually by name.
     * closedCaptions and multiAudio default to false, while every other field defaults to null.
     */
    class Properties(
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
        val isCarousel:Boolean?=null,
        val playerShape: String? = null,
        val videoQuality: String? = null,
        val contentTitle: String? = null,
        val showID: String? = null,
        val showName: String? = null,
        val seasonNumber: String? = null,
        val genre:String?=null,
        val episodeNumber: String? = null,
        val contentType: String? = null,
        val contentDuration: Int? = null,
        val contentSubType: String? = null,
        val ingestDate: String? = null) {
        // Not settable through the constructor; always null.
        val multiCastAvailable: Boolean? = null
        /**
         * These two and the field above take part in equals, hashCode and toString, yet
         * getPropertiesMap never puts them in the map.
         */
        val multicast: Boolean? = null
        val isJioSTB: Boolean? = null

        /**
         * Compares the 28 constructor fields in declaration order, then the three body fields. The
         * body fields are null on every instance, so they never cause a mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Properties is final, so this check accepts only Properties instances. A null
            // argument also returns false here.
            if (other !is Properties) return false

            if (mediaID != other.mediaID) return false
            if (assetType != other.assetType) return false
            if (downloadedPlay != other.downloadedPlay) return false
            if (autoPlay != other.autoPlay) return false
            if (trayName != other.trayName) return false
            if (trayNumber != other.trayNumber) return false
            if (isLive != other.isLive) return false
            if (playMode != other.playMode) return false
            if (streamLanguage != other.streamLanguage) return false
            if (closedCaptions != other.closedCaptions) return false
            if (multiAudio != other.multiAudio) return false
            if (playheadPosition != other.playheadPosition) return false
            if (continueWatchingPlayback != other.continueWatchingPlayback) return false
            if (recommendedTray != other.recommendedTray) return false
            if (previousScreen != other.previousScreen) return false
            if (isCarousel != other.isCarousel) return false
            if (playerShape != other.playerShape) return false
            if (videoQuality != other.videoQuality) return false
            if (contentTitle != other.contentTitle) return false
            if (showID != other.showID) return false
            if (showName != other.showName) return false
            if (seasonNumber != other.seasonNumber) return false
            if (genre != other.genre) return false
            if (episodeNumber != other.episodeNumber) return false
            if (contentType != other.contentType) return false
            if (contentDuration != other.contentDuration) return false
            if (contentSubType != other.contentSubType) return false
            if (ingestDate != other.ingestDate) return false
            if (multiCastAvailable != other.multiCastAvailable) return false
            if (multicast != other.multicast) return false
            if (isJioSTB != other.isJioSTB) return false

            return true
        }

        /**
         * Folds each field into the result with the usual multiply-by-31 step, and a null field
         * adds 0. With every field null, the result stays 0 throughout. If only assetType is set,
         * with hash h, the result is h·31^29, wrapped in Int arithmetic. A field added to equals
         * must also be added here, or equal objects could hash differently.
         */
        override fun hashCode(): Int {
            var result = mediaID?.hashCode() ?: 0
            result = 31 * result + (assetType?.hashCode() ?: 0)
            result = 31 * result + (downloadedPlay?.hashCode() ?: 0)
            result = 31 * result + (autoPlay?.hashCode() ?: 0)
            result = 31 * result + (trayName?.hashCode() ?: 0)
            result = 31 * result + (trayNumber?.hashCode() ?: 0)
            result = 31 * result + (isLive?.hashCode() ?: 0)
            result = 31 * result + (playMode?.hashCode() ?: 0)
            result = 31 * result + (streamLanguage?.hashCode() ?: 0)
            result = 31 * result + (closedCaptions?.hashCode() ?: 0)
            result = 31 * result + (multiAudio?.hashCode() ?: 0)
            result = 31 * result + (playheadPosition?.hashCode() ?: 0)
            result = 31 * result + (continueWatchingPlayback?.hashCode() ?: 0)
            result = 31 * result + (recommendedTray?.hashCode() ?: 0)
            result = 31 * result + (previousScreen?.hashCode() ?: 0)
            result = 31 * result + (isCarousel?.hashCode() ?: 0)
            result = 31 * result + (playerShape?.hashCode() ?: 0)
            result = 31 * result + (videoQuality?.hashCode() ?: 0)
            result = 31 * result + (contentTitle?.hashCode() ?: 0)
            result = 31 * result + (showID?.hashCode() ?: 0)
            result = 31 * result + (showName?.hashCode() ?: 0)
            result = 31 * result + (seasonNumber?.hashCode() ?: 0)
            result = 31 * result + (genre?.hashCode() ?: 0)
            result = 31 * result + (episodeNumber?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (contentDuration?.hashCode() ?: 0)
            result = 31 * result + (contentSubType?.hashCode() ?: 0)
            result = 31 * result + (ingestDate?.hashCode() ?: 0)
            result = 31 * result + (multiCastAvailable?.hashCode() ?: 0)
            result = 31 * result + (multicast?.hashCode() ?: 0)
            result = 31 * result + (isJioSTB?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints every field, including the three body fields; a null value appears as the text
         * null.
         */
        override fun toString(): String {
            return "Properties(mediaID=$mediaID, assetType=$assetType, downloadedPlay=$downloadedPlay, autoPlay=$autoPlay, trayName=$trayName, trayNumber=$trayNumber, isLive=$isLive, playMode=$playMode, streamLanguage=$streamLanguage, closedCaptions=$closedCaptions, multiAudio=$multiAudio, playheadPosition=$playheadPosition, continueWatchingPlayback=$continueWatchingPlayback, recommendedTray=$recommendedTray, previousScreen=$previousScreen, isCarousel=$isCarousel, playerShape=$playerShape, videoQuality=$videoQuality, contentTitle=$contentTitle, showID=$showID, showName=$showName, seasonNumber=$seasonNumber, genre=$genre, episodeNumber=$episodeNumber, contentType=$contentType, contentDuration=$contentDuration, contentSubType=$contentSubType, ingestDate=$ingestDate, multiCastAvailable=$multiCastAvailable, multicast=$multicast, isJioSTB=$isJioSTB)"
        }
    }

    /**
     * Adds no members here, but lets extension functions be declared on
     * JVResumedVideoPlaybackEvent.Companion.
     */
    companion object {}

    /**
     * Map values are not uniformly typed. Each Boolean, Int or String field becomes its own value
     * when set, and "" when null. The exceptions are closedCaptions, multiAudio and isCarousel,
     * which fall back to false. For example, trayNumber = 3 yields 3, while trayNumber = null
     * yields "".
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // The event's keys are written after the provider entries. If that map already holds any
        // of the same keys, the assignments below replace those values.
        val eventMap = createProviderMap(providers,"provider")
        eventMap["mediaID"]  = properties.mediaID?:""
        eventMap["assetType"]  = properties.assetType?:""
        // A null downloadedPlay becomes "" rather than false, so this key holds either a Boolean
        // or an empty string.
        eventMap["downloadedPlay"]  = properties.downloadedPlay?:""
        eventMap["autoPlay"]  = properties.autoPlay?:""
        eventMap["trayName"]  = properties.trayName?:""
        eventMap["trayNumber"]  = properties.trayNumber?:""
        eventMap["isLive"]  = properties.isLive?:""
        eventMap["playMode"]  = properties.playMode?:""
        eventMap["streamLanguage"]  = properties.streamLanguage?:""
        // closedCaptions is null only when a caller passes null explicitly, since its default is
        // false; the fallback keeps the value a Boolean either way.
        eventMap["closedCaptions"]  = properties.closedCaptions?:false
        eventMap["multiAudio"]  = properties.multiAudio?:false
        eventMap["playheadPosition"]  = properties.playheadPosition?:""
        eventMap["continueWatchingPlayback"]  = properties.continueWatchingPlayback?:""
        eventMap["recommendedTray"]  = properties.recommendedTray?:""
        eventMap["previousScreen"]  = properties.previousScreen?:""
        // isCarousel defaults to null in the constructor but falls back to false here. isLive and
        // recommendedTray instead fall back to "".
        eventMap["isCarousel"]  = properties.isCarousel?:false
        eventMap["playerShape"]  = properties.playerShape?:""
        eventMap["videoQuality"]  = properties.videoQuality?:""
        eventMap["contentTitle"]  = properties.contentTitle?:""
        eventMap["showID"]  = properties.showID?:""
        eventMap["showName"]  = properties.showName?:""
        eventMap["seasonNumber"]  = properties.seasonNumber?:""
        eventMap["genre"]  = properties.genre?:""
        eventMap["episodeNumber"]  = properties.episodeNumber?:""
        eventMap["contentType"]  = properties.contentType?:""
        // contentDuration is an Int when set and "" when null, so readers of this key must handle
        // both types.
        eventMap["contentDuration"]  = properties.contentDuration?:""
        eventMap["contentSubType"]  = properties.contentSubType?:""
        eventMap["ingestDate"]  = properties.ingestDate?:""

        // The map holds the provider entries plus exactly the 28 constructor fields.
        // multiCastAvailable, multicast and isJioSTB are left out.
        return eventMap

    }

}
