/*
 * Turns the playback details captured when a stream ends into a flat key-value payload for the
 * analytics event "streamEnd". Callers fill a Properties instance and pass it to the constructor.
 * getPropertiesMap then merges the entries from the given JVProviders with one entry per property.
 * Every property key is always present in the result, because each null is replaced by a default.
 */
package com.v18.voot.analyticsevents.events.playback

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.getProvidersMap
import com.v18.voot.analyticsevents.events.Event

/**
 * Holds one immutable Properties snapshot, and every call to getPropertiesMap reads from it.
 */
class JVStreamEndEvent(private val properties : Properties) : Event<JVStreamEndEvent.Properties> {

    companion object

    /**
     * Every field is nullable, so callers set only what they know. closedCaptions and multiAudio
     * default to false rather than null.
     */
    data class Properties(val playerControlClicked : String? = null,
                          val mediaID : String? = null,
                          val autoPlay : String? = null,
                          val assetType : String? = null,
                          val downloadedPlay : Boolean? = null,
                          val trayName : String? = null,
                          val trayNumber : Int? = null,
                          val isLive : Boolean? = null,
                          val playMode : String? = null,
                          val streamLanguage : String? = null,
                          val playheadPosition : String? = null,
                          val continueWatchingPlayback : Boolean? = null,
                          val recommendedTray : Boolean? = null,
                          val previousScreen : String? = null,
                          val isCarousel : Boolean? = null,
                          val playerShape : String? = null,
                          val videoQuality : String? = null,
                          val showId : String? = null,
                          val showName : String? = null,
                          val seasonNumber : String? = null,
                          val genre : String? = null,
                          val episodeNumber : String? = null,
                          val contentType : String? = null,
                          val contentDuration : Int? = null,
                          val contentSubType : String? = null,
                          val ingestDate : String? = null,
                          val contentTitle : String? = null,
                          val closedCaptions : Boolean? = false,
                          val multiAudio :  Boolean? = false,
                          val audioChanged : String? = null,
                          val captionsChanged : String? = null,
                          )
    /**
     * The event name is fixed for every instance, while the payload differs per Properties.
     */
    override val eventName = "streamEnd"
    /**
     * Builds a new map on each call. The provider entries go in first, so an event key with the
     * same name overwrites the provider value. Value types vary with the input: a trayNumber of 3
     * stays the Int 3, but a null trayNumber becomes the String "".
     */
    override fun getPropertiesMap(provider: JVProviders): Map<String, Any?> {
        val propertiesMap = HashMap<String, Any?>()
        val providerMap = provider.getProvidersMap()
        propertiesMap.putAll(providerMap)
        // A missing string field is sent as "" rather than being dropped, so the set of keys never
        // varies.
        propertiesMap["mediaID"] = properties.mediaID ?: ""
        propertiesMap["autoPlay"] = properties.autoPlay ?: ""
        propertiesMap["playerControlClicked"] = properties.playerControlClicked ?: ""
        propertiesMap["assetType"] = properties.assetType ?: ""
        // downloadedPlay, isLive, continueWatchingPlayback and recommendedTray fall back to ""
        // when null, not to false, so consumers may get either a Boolean or a String.
        propertiesMap["downloadedPlay"] = properties.downloadedPlay ?: ""
        propertiesMap["trayName"] = properties.trayName ?: ""
        propertiesMap["trayNumber"] = properties.trayNumber ?: ""
        propertiesMap["isLive"] = properties.isLive ?: ""
        propertiesMap["playMode"] = properties.playMode ?: ""
        propertiesMap["streamLanguage"] = properties.streamLanguage ?: ""
        propertiesMap["playheadPosition"] = properties.playheadPosition ?: ""
        // closedCaptions and multiAudio fall back to false, matching their constructor defaults.
        propertiesMap["closedCaptions"] = properties.closedCaptions ?: false
        propertiesMap["multiAudio"] = properties.multiAudio ?: false
        propertiesMap["audioChanged"] = properties.audioChanged ?: ""
        propertiesMap["captionsChanged"] = properties.captionsChanged ?: ""
        propertiesMap["continueWatchingPlayback"] = properties.continueWatchingPlayback ?: ""

        propertiesMap["recommendedTray"] = properties.recommendedTray ?: ""
        // The key is "showID", which differs in case from the property showId.
        propertiesMap["showID"] = properties.showId ?: ""
        propertiesMap["showName"] = properties.showName ?: ""
        propertiesMap["seasonNumber"] = properties.seasonNumber ?: ""
        propertiesMap["genre"] = properties.genre ?: ""
        propertiesMap["episodeNumber"] = properties.episodeNumber ?: ""
        propertiesMap["contentType"] = properties.contentType ?: ""
        propertiesMap["contentDuration"] = properties.contentDuration ?: ""
        propertiesMap["contentSubType"] = properties.contentSubType ?: ""
        propertiesMap["ingestDate"] = properties.ingestDate ?: ""
        propertiesMap["contentTitle"] = properties.contentTitle ?: ""

        propertiesMap["previousScreen"] = properties.previousScreen ?: ""
        // isCarousel is the only Boolean here whose default is null that still falls back to
        // false.
        propertiesMap["isCarousel"] = properties.isCarousel ?: false
        propertiesMap["playerShape"] = properties.playerShape ?: ""
        propertiesMap["videoQuality"] = properties.videoQuality ?: ""

        // Returns a HashMap, so the order in which keys are iterated is not defined.
        return propertiesMap
    }

}
