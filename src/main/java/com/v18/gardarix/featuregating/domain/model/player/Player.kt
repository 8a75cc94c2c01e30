/*
 * Holds the player configuration that Gson reads from JSON by the serialized field names, and lays
 * a higher-priority copy over a base copy. Callers invoke mergeData on the base instance with the
 * override. Each field then keeps the override where it counts as set, hands nested objects to
 * their own mergeData, or falls back to whichever side is non-null. The typeConfigurations list is
 * merged per type string by mergeTypeConfiguration, and the result is built with copy.
 */
package com.v18.gardarix.featuregating.domain.model.player

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.featuregating.domain.model.player.quality.PlaybackAssetQuality

/**
 * mergeData relies on the copy() of this data class, so any new constructor field keeps the base
 * value unless it is also named in that copy call.
 */
data class Player(
    @SerializedName("vod_url") val vodUrl: String,
    @SerializedName("live_url") val liveUrl: String,
    @SerializedName("vod_configuration") val vodConfiguration: VideoConfiguration?,
    @SerializedName("live_configuration") val liveConfiguration: VideoConfiguration?,
    @SerializedName("low_latency_live_configuration") val lowLatencyLiveConfiguration: VideoConfiguration?,
    @SerializedName("playback_quality_config") val playbackAssetQuality: PlaybackAssetQuality?,
    @SerializedName("jio") val jioUrlConfig: UrlConfig,
    @SerializedName("partner") val partnerUrlConfig: UrlConfig,
    @SerializedName("overlay_ad_config") val overlayAdConfig: OverlayAdConfig,
    @SerializedName("type_configuration") val typeConfigurations: List<VideoConfiguration>,
    @SerializedName("player_request_params") val playerRequestParams: Map<String, String>,
    @SerializedName("clickstream_heartbeat_interval") val clickstreamHeartbeatInterval: Int,
    @SerializedName("audio") val audio: Audio,
    @SerializedName("key_moments") val keyMoments: KeyMoments?,
    @SerializedName("go_live_threshold_sec") val goLiveThresholdSec: Int,
    @SerializedName("player_watermark") val playerWatermark: PlayerWatermark?,
    @SerializedName("error_handling") val errorHandling: ErrorHandling?,
    @SerializedName("autohide_sec") val autohideSec: AutohideSec?,
    @SerializedName("generic_error_policy") val genericErrorPolicy: GenericErrorPolicy?,
    @SerializedName("license_error_policy") val licenseErrorPolicy: LicenseErrorPolicy?,
    @SerializedName("audio_display_label") val audioDisplayLabel: HashMap<String, String>?,
) {
    // Map fields playerRequestParams and audioDisplayLabel are replaced whole when the override
    // has them, never merged key by key. clickstreamHeartbeatInterval always comes from the
    // override, even when it is 0.
    fun mergeData(highPriorityData: Player?): Player {
        if (highPriorityData == null) {
            // A null override returns this same instance, not a copy.
            return this
        }

        // Gson may leave non-null declared fields as null, hence the defensive safe calls
        return copy(
            vodUrl = if (!highPriorityData.vodUrl?.trim().isNullOrEmpty()) {
                // The override URL is taken only when it is non-blank after trimming, so "  " or
                // null keeps the base URL.
                highPriorityData.vodUrl
            } else {
                // Reached for a null, empty or whitespace-only override URL.
                vodUrl
            },
            liveUrl = if (!highPriorityData.liveUrl?.trim().isNullOrEmpty()) {
                highPriorityData.liveUrl
            } else {
                liveUrl
            },
            vodConfiguration = vodConfiguration?.mergeData(highPriorityData.vodConfiguration)
                ?: highPriorityData.vodConfiguration,
            liveConfiguration = liveConfiguration?.mergeData(highPriorityData.liveConfiguration)
                ?: highPriorityData.liveConfiguration,
            lowLatencyLiveConfiguration = lowLatencyLiveConfiguration?.mergeData(
                highPriorityData.lowLatencyLiveConfiguration
            ) ?: highPriorityData.lowLatencyLiveConfiguration,
            playbackAssetQuality = playbackAssetQuality?.mergeData(
                highPriorityData.playbackAssetQuality
            ) ?: highPriorityData.playbackAssetQuality,

            jioUrlConfig = jioUrlConfig?.mergeData(highPriorityData.jioUrlConfig)
                ?: highPriorityData.jioUrlConfig,
            partnerUrlConfig = partnerUrlConfig?.mergeData(highPriorityData.partnerUrlConfig)
                ?: highPriorityData.partnerUrlConfig,
            audio = audio?.mergeData(highPriorityData.audio) ?: highPriorityData.audio,
            keyMoments = keyMoments?.mergeData(highPriorityData.keyMoments) ?: highPriorityData.keyMoments,
            overlayAdConfig = overlayAdConfig?.mergeData(highPriorityData.overlayAdConfig)
                ?: highPriorityData.overlayAdConfig,
            typeConfigurations = mergeTypeConfiguration(highPriorityData.typeConfigurations),
            playerRequestParams = highPriorityData.playerRequestParams ?: playerRequestParams,
            clickstreamHeartbeatInterval = highPriorityData.clickstreamHeartbeatInterval,
            goLiveThresholdSec = if (highPriorityData.goLiveThresholdSec < 0) {
                // A negative override means unset: an override of -1 with a base of 30 gives 30,
                // while an override of 0 is kept.
                goLiveThresholdSec
            } else {
                highPriorityData.goLiveThresholdSec
            },
            playerWatermark = playerWatermark?.mergeData(highPriorityData.playerWatermark)
                ?: highPriorityData.playerWatermark,
            errorHandling = errorHandling?.mergeData(highPriorityData.errorHandling)
                ?: highPriorityData.errorHandling,
            autohideSec = autohideSec?.mergeData(highPriorityData.autohideSec)
                ?: highPriorityData.autohideSec,
            genericErrorPolicy = genericErrorPolicy?.mergeData(highPriorityData.genericErrorPolicy)
                ?: highPriorityData.genericErrorPolicy,
            licenseErrorPolicy = licenseErrorPolicy?.mergeData(highPriorityData.licenseErrorPolicy)
                ?: highPriorityData.licenseErrorPolicy,
            audioDisplayLabel = highPriorityData.audioDisplayLabel ?: audioDisplayLabel,

            )
    }

    // Merges the two lists by their type string. With base [A, B] and override [B2, C], the result
    // is [A merged with null, B merged with B2, C merged with null].
    private fun mergeTypeConfiguration(highPriorityData: List<VideoConfiguration>?): List<VideoConfiguration> {
        // A null or empty override returns the base list unchanged.
        highPriorityData?.takeIf {
            highPriorityData.isNotEmpty()
        } ?: return typeConfigurations

        if (typeConfigurations.isNullOrEmpty()) {
            // The override list is returned as it is, so its items skip the per-item
            // mergeData(null) call that the map path applies.
            return highPriorityData
        }

        // Linear scan that returns the first item with a matching type, so later duplicates in
        // newData are never found.
        fun getVideoConfig(newData: List<VideoConfiguration>?, type: String): VideoConfiguration? {
            newData?.forEach {
                if (it.type == type) {
                    return it
                }
            }

            return null
        }

        // mutableMapOf keeps insertion order. If the base has duplicate types, the later item
        // overwrites the earlier value but stays in the first one's position.
        val mergedTypeConfig = mutableMapOf<String, VideoConfiguration>()
        typeConfigurations.forEach {
            // Each base item is merged with its override counterpart, or with null when the
            // override has no such type.
            mergedTypeConfig[it.type] = it.mergeData(getVideoConfig(highPriorityData, it.type))
        }

        // This second pass adds only types absent from the base list, so shared types keep the
        // merge above. Map insertion order keeps base types first, then types found only in the
        // high-priority list.
        highPriorityData.forEach {
            // Each lookup scans the whole base list, so this pass costs about the product of the
            // two list lengths.
            if (getVideoConfig(typeConfigurations, it.type) == null) {
                mergedTypeConfig[it.type] = it.mergeData(null)
            }
        }

        // The values come out in insertion order, with base types first.
        return mergedTypeConfig.values.toList()
    }
}
