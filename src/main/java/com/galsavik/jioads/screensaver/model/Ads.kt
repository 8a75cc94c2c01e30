/*
 * Gson model for one entry of the ads array, filled by the names meta, media, impression,
 * videoClicks and trackingEvents; only impressions, tracking events and click data are exposed.
 * Equality and hashing cover all five fields, treating null as a value.
 */
package com.galsavik.jioads.screensaver.model

import com.google.gson.annotations.SerializedName

class Ads {
    @SerializedName("meta")
    private var meta: Meta? = null

    @SerializedName("media")
    private var media: Media? = null

    @SerializedName("impression")
    private var impression: List<String>? = null

    @SerializedName("videoClicks")
    private var videoClicks: VideoClicks? = null

    @SerializedName("trackingEvents")
    private var trackingEvents: TrackingEvents? = null


    fun getImpressions(): List<String>? {
        return impression
    }

    fun getTrackingEvents(): TrackingEvents? {
        return trackingEvents
    }

    fun getVideoClicks(): VideoClicks? {
        return videoClicks
    }

    override fun equals(other: Any?): Boolean {
        //check for self-comparison
        if (this === other) return true

        //check for comparison with null value
        if (other !is Ads) return false

        // Meta, Media, VideoClicks and TrackingEvents define no equals, so these compare by
        // reference; two separately parsed ads are equal only when all four are null and the
        // impression lists match.
        if (this.meta != other.meta) return false
        if (this.media != other.media) return false
        if (this.impression != other.impression) return false
        if (this.videoClicks != other.videoClicks) return false
        if (this.trackingEvents != other.trackingEvents) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so equal objects give equal hashes.
        var result = meta?.hashCode() ?: 0
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (impression?.hashCode() ?: 0)
        result = 31 * result + (videoClicks?.hashCode() ?: 0)
        result = 31 * result + (trackingEvents?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "Ads(meta=$meta, media=$media, impression=$impression, videoClicks=$videoClicks, trackingEvents=$trackingEvents)"
    }
}
