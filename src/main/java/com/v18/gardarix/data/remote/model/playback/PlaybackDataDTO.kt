/*
 * Holds one playback response as a flat set of nullable fields that Gson fills from JSON. Nested
 * objects such as episode, show, trailer, monetization, playbackInfo, playbackUrls and the asset
 * lists are separate DTO types, read along with this one. JSON keys match the property names,
 * except video_type and feed_type, which map to videoType and feedType through SerializedName.
 */
package com.v18.gardarix.data.remote.model.playback

import com.google.gson.annotations.SerializedName
import com.v18.gardarix.data.remote.model.content.JVAssetByLanguageResponseDTO
import com.v18.gardarix.data.remote.model.content.JVAssetsByFeed

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which Gson can use; a key missing from the JSON then keeps its default, such as 0 for duration
 * or -1 for introStart, while a key sent as explicit null sets the field to null. The intro, recap
 * and credit fields default to -1 rather than 0.
 */
data class PlaybackDataDTO(
    val algo: Int? = 0,
    val algoName: String? = null,
    val contentId: String? = null,
    val contentType: String? = null,
    val defaultLanguage: String? = null,
    val description: String? = null,
    val displayLanguages: List<String>? = null,
    val duration: Int? = 0,
    val episode: EpisodeMetaDTO? = null,
    val images: String? = null,
    val isPreview: Boolean? = null,
    val isTrailer: Boolean? = null,
    val name: String? = null,
    val preview: PreviewDTO? = null,
    val show: ShowMetaDTO? = null,
    val totalDuration: Int? = 0,
    val trailer: PlatformTrailerDTO? = null,
    val userEntitled: Boolean? = null,
    val vendor: String? = null,
    val channelId: String? = null,


    val showConcurrentViews: Boolean? = null,
    val jioengage: Boolean? = null,
    val jioengageConfig: String? = null,
    val hbsConfig: String? = null,
    val sendHeartbeat: Boolean? = false,
    val watchParty: Boolean? = false,
    val videoId: Int? = 0,
    val playbackId: String? = null,
    val playerConfig: String? = null,
    val age: String? = null,
    val ageNemonic: String? = null,
    val ageNumeric: String? = null,
    val is4kSupported: Boolean? = false,
    val assetsByFeed: List<JVAssetsByFeed>? = null,
    val fullSynopsis: String? = null,
    val shortTitle: String? = null,
    val fullTitle: String? = null,
    val downloadable: Boolean? = false,
    val playbackUrls: List<JVPlaybackUrlDTO>? = null,
    val monetization: JVMonetizationDTO? = null,
    val assetsByLanguage: List<JVAssetByLanguageResponseDTO>? = null,
    val genres: List<String>? = null,
    val playbackInfo: JVPlaybackInfoDTO? = null,
    val scrubImage: String? = null,
    val introStart: Int? = -1,
    val introEnd: Int? = -1,
    val recapStart: Int? = -1,
    val recapEnd: Int? = -1,
    val creditStart: Int? = -1,
    val creditEnd: Int? = -1,
    val oldJioAsset: Boolean? = false,
    val advertiserName: List<String>? = null,
    val matchNumber: String? = null,
    @SerializedName("video_type") val videoType: String? = null,
    @SerializedName("feed_type") val feedType: String? = null,
    val multicastChannelId: String? = null
)
