/*
 * Turns player track data and cached playback URLs into values the playback UI can show or use.
 * Video tracks get quality labels from configured height or bitrate bands, and audio tracks become
 * language-filtered options labelled from the player configuration. Entries are picked from cached
 * playback URL lists, and the device platform name comes from JVAppUtils checks. Every function is
 * stateless and can be called in any order.
 */
package com.v18.voot.playback.utils

import com.media.jvplayer.model.AudioTrack
import com.media.jvplayer.model.VideoTrack
import com.v18.gardarix.data.mapper.playback.JVPlaybackUrlDomainModel
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.player.quality.PlaybackAssetQuality
import com.v18.voot.core.model.JVOption
import com.v18.voot.core.utils.JVAppUtils
import java.util.Locale

object JVPlayerUtils {
    /**
     * Returns an empty string for a null track; otherwise, when no configured band matches, it
     * falls back to the height, e.g. 720 gives "720p".
     */
    fun videoQualityString(
        isOffline: Boolean,
        isDrmEnabled: Boolean,
        playbackAssetQuality: PlaybackAssetQuality?,
        videoTrack: VideoTrack?
    ): String {
        var quality = ""
        if (videoTrack == null) return ""
        // Offline or non-DRM playback matches the track's height against the new band list. Online
        // DRM playback matches its bitrate against the old band list.
        if (isOffline || !isDrmEnabled) {
            quality = "${videoTrack.height}p"
            if (playbackAssetQuality == null) return quality
            // Bands are checked in list order, and the first match returns from the function
            // because forEach is inline.
            playbackAssetQuality.newAssetQualityList?.forEach { newAssetQuality ->
                if (JVAppUtils.isBetween(videoTrack.height.toLong(), newAssetQuality.heightFrom, newAssetQuality.heightTo)) return newAssetQuality.quality
            }
        } else {
            quality = "${videoTrack.height}p"
            if (playbackAssetQuality == null) return quality
            playbackAssetQuality.oldAssetQualityList?.forEach { oldAssetQuality ->
                if (JVAppUtils.isBetween(videoTrack.bitrate.toLong(), oldAssetQuality.bitrateFrom, oldAssetQuality.bitrateTo)) return oldAssetQuality.quality
            }
        }
        return quality
    }

    /**
     * Returns null unless at least two distinct options survive filtering, so a single audio
     * choice is never offered.
     */
    fun getAudioTracksByType(tracks: List<AudioTrack>?, languageCode: String?): List<JVOption>? {
        val audioTracksList = mutableListOf<JVOption>()
        // Sorting by bitrate, highest first, means that when labels repeat, the highest-bitrate
        // track is the one kept.
        val sortedTracks = tracks?.sortedBy { it.bitrate }?.reversed()
        // A lone track is never turned into an option.
        if (sortedTracks != null && sortedTracks.size > 1) {
            val playerConfig = JVFeatureRequestHelper.PlayerConfiguration
            val audioDisplayLabel = playerConfig()?.audioDisplayLabel

            for (track in sortedTracks) {
                // Check for duplicate label
                val hasLabel = audioTracksList.find {
                    it.label.orEmpty().equals(track.label.orEmpty(), ignoreCase = true)
                }

                // Add track if it matches the languageCode and does not have the same label
                if (track.language.orEmpty().equals(languageCode, ignoreCase = true) &&
                    !track.label.isNullOrEmpty() &&
                    hasLabel == null
                ) {

                    // Only tracks with a configured display label are added
                    val displayLabel = audioDisplayLabel?.get(track.label.orEmpty().lowercase(Locale.ROOT)) ?: ""
                    if (displayLabel.isNotEmpty()) {
                        audioTracksList.add(
                            JVOption(
                                false,
                                displayLabel,
                                null,
                                false,
                                null,
                                track.id,
                                null,
                                false,
                                false,
                                0,
                                null,
                                track.language,
                                null,
                                track.codecs,
                                track.label
                            )
                        )
                    }
                }
            }
        }
        return if (audioTracksList.size <= 1) null else audioTracksList
    }

    /**
     * Takes the first cached URL, or null for a null or empty list.
     */
    fun getSourcePlayableData(cachedPlayUrl: List<JVPlaybackUrlDomainModel>?): JVPlaybackUrlDomainModel? {
        return cachedPlayUrl?.getOrNull(0)
    }

    /**
     * The loops do not stop at a match, so the last matching entry is returned. Offline entries
     * must also have streamtype exactly "hls" (case-sensitive), while SSAI is rejected in any
     * case.
     */
    fun getCarouselPlayableData(isOffline: Boolean, cachedPlayUrls: List<JVPlaybackUrlDomainModel>?): JVPlaybackUrlDomainModel? {
        var carouselData: JVPlaybackUrlDomainModel? = null
        if (isOffline) {
            cachedPlayUrls?.forEach { model: JVPlaybackUrlDomainModel ->
                if (model.streamtype.equals("hls", false) && model.adstype != null && !model.adstype.equals("SSAI", true)) {
                    carouselData = model
                }
            }
        } else {
            cachedPlayUrls?.forEach { model: JVPlaybackUrlDomainModel ->
                if (model.adstype != null && !model.adstype.equals("SSAI", true)) carouselData = model
            }
        }
        return carouselData
    }

    fun getXPlatform(): String {
        // Fire TV is checked first, so it wins if both device checks are true.
        return if (JVAppUtils.isFireTV()) {
            "androidfiretv"
        } else {
            if (JVAppUtils.isJioTV()) "androidstb" else "androidtv"
        }
    }
}
