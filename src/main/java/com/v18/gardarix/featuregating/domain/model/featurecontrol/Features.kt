/*
 * Groups per-feature gating settings, read by Gson under their JSON keys, and layers a
 * higher-priority set over a lower one. Merging runs on the lower-priority instance. Each plain
 * feature is taken whole from the override when present. The JioCast entry is instead merged field
 * by field through its own mergeData. Neither input is mutated.
 */
package com.v18.gardarix.featuregating.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Every entry is nullable, so a set that omits a feature leaves its slot null and lets the other
 * side of a merge supply it.
 */
data class Features(

    @SerializedName("chromecast")
    val chromecast: FeatureControl?,

    @SerializedName("download")
    val download: FeatureControl?,

    @SerializedName("pip_ext")
    val pipExternal: FeatureControl?,

    @SerializedName("miniplayer")
    val miniPlayer: FeatureControl?,

    @SerializedName("multicam")
    val multicam: FeatureControl?,

    @SerializedName("player_concurrency")
    val playerConcurrency: FeatureControl?,

    @SerializedName("carousel_concurrency")
    val carouselConcurrency: FeatureControl?,

    @SerializedName("livescore")
    val livescore: FeatureControl?,

    @SerializedName("carousel_autoplay")
    val carouselAutoplay: FeatureControl?,

    @SerializedName("keymoments")
    val keymoments: FeatureControl?,

    @SerializedName("hypemode")
    val hypemode: FeatureControl?,

    @SerializedName("brightness")
    val brightness: FeatureControl?,

    @SerializedName("ar_vr")
    val arvr: FeatureControl?,

    @SerializedName("scrub_thumbs")
    val scrubThumbs: FeatureControl?,

    @SerializedName("auto_binge")
    val autoBinge: FeatureControl?,

    @SerializedName("speed_control")
    val speedControl: FeatureControl?,

    @SerializedName("multicast")
    val multicast: FeatureControl?,

    @SerializedName("lang_chips")
    val languageChips: FeatureControl?,

    @SerializedName("jiocast")
    val jiocast: JioCast?

) {

    /**
     * A non-null override FeatureControl replaces the whole entry, even when its own enabled is
     * null: override chromecast (null, 8) over (true, 3) yields (null, 8), not (true, 8). Only
     * jiocast gets the deeper merge, and when this side's jiocast is null the override's is used
     * as is.
     */
    fun mergeData(highPriorityData: Features?) =
        if (highPriorityData == null) {
            // A null override has nothing to layer, so the same instance comes back.
            this
        } else copy(
            chromecast = highPriorityData.chromecast ?: chromecast,
            download = highPriorityData.download ?: download,
            pipExternal = highPriorityData.pipExternal ?: pipExternal,
            miniPlayer = highPriorityData.miniPlayer ?: miniPlayer,
            multicam = highPriorityData.multicam ?: multicam,
            playerConcurrency = highPriorityData.playerConcurrency ?: playerConcurrency,
            carouselConcurrency = highPriorityData.carouselConcurrency ?: carouselConcurrency,
            livescore = highPriorityData.livescore ?: livescore,
            carouselAutoplay = highPriorityData.carouselAutoplay ?: carouselAutoplay,
            keymoments = highPriorityData.keymoments ?: keymoments,
            hypemode = highPriorityData.hypemode ?: hypemode,
            brightness = highPriorityData.brightness ?: brightness,
            arvr = highPriorityData.arvr ?: arvr,
            scrubThumbs = highPriorityData.scrubThumbs ?: scrubThumbs,
            autoBinge = highPriorityData.autoBinge ?: autoBinge,
            speedControl = highPriorityData.speedControl ?: speedControl,
            multicast = highPriorityData.multicast ?: multicast,
            languageChips = highPriorityData.languageChips ?: languageChips,
            jiocast = jiocast?.mergeData(highPriorityData.jiocast) ?: highPriorityData.jiocast,
        )
}
