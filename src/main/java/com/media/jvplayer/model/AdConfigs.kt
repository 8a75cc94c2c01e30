/*
 * Collects ad playback settings: cue points and provider passed at construction, plus optional
 * fields filled through setters that return nothing and so cannot be chained. Fields are internal,
 * so code in the same module reads them directly. Unset strings and lists stay null and unset
 * numeric limits stay 0. autoPlayPreRollAd is the one field that starts as true.
 */
package com.media.jvplayer.model

/**
 * Silences the inspection that flags parameters always passed the same value.
 */
@Suppress("SameParameterValue")
class AdConfigs(
    internal var adCuePoints: AdCuePoints?,
    internal var adProvider: AdProvider?
) {

    internal var skipUiDisplayText: String? = null
    internal var skipUiImgUrl: String? = null
    internal var adMediaMimeTypes: List<String>? = null
    internal var adSpotIdPreRoll: String? = null
    internal var adSpotIdMidRoll: String? = null
    internal var adSpotIdPostRoll: String? = null
    internal var adMaxMediaBitrate: Int = 0
    internal var mediaLoadTimeoutMs: Int = 0

    // IMA Ad related variables//////////////////////////////////////////////////////////////////////////////
    internal var autoPlayPreRollAd: Boolean = true
    /**
     * The tag and the tag response are stored independently; nothing here stops both from being
     * set.
     */
    internal var imaAdTag: String? = null
    internal var imaAdTagResponse: String? = null
    internal var imaCompanionAdSize: String? = null
    internal var vastLoadTimeoutMs: Int = 0

    fun setAdMaxMediaBitrateInBps(adMaxMediaBitrate: Int) {
        this.adMaxMediaBitrate = adMaxMediaBitrate
    }

    fun setAdMediaMimeTypes(mimeTypes: List<String>?) {
        this.adMediaMimeTypes = mimeTypes
    }

    fun setAdSpotIdMidRoll(adSpotId: String?) {
        this.adSpotIdMidRoll = adSpotId
    }

    fun setAdSpotIdPostRoll(adSpotId: String?) {
        this.adSpotIdPostRoll = adSpotId
    }

    fun setAdSpotIdPreRoll(adSpotId: String?) {
        this.adSpotIdPreRoll = adSpotId
    }

    fun setAutoPlayPreRollAd(autoPlay: Boolean) {
        this.autoPlayPreRollAd = autoPlay
    }

    fun setImaAdTag(adTag: String?) {
        this.imaAdTag = adTag
    }

    fun setImaAdTagResponse(response: String?) {
        this.imaAdTagResponse = response
    }

    fun setImaCompanionAdSize(size: String?) {
        this.imaCompanionAdSize = size
    }

    fun setMediaLoadTimeoutMs(mediaLoadTimeoutMs: Int) {
        this.mediaLoadTimeoutMs = mediaLoadTimeoutMs
    }

    fun setVastLoadTimeoutMs(vastLoadTimeoutMs: Int) {
        this.vastLoadTimeoutMs = vastLoadTimeoutMs
    }

    /**
     * Unlike the other setters these two have no set prefix, so they are called by the field's own
     * name.
     */
    fun skipUiDisplayText(text: String?) {
        skipUiDisplayText = text
    }

    fun skipUiImgUrl(imgUrl: String?) {
        skipUiImgUrl = imgUrl
    }

    /**
     * The constructor takes the provider as nullable, so a config may name none.
     */
    enum class AdProvider {
        IMA, JIO_AD
    }
}
