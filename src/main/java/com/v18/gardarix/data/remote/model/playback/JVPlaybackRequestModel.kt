/*
 * Every top-level field is required, so a caller must supply all sixteen values, including the
 * nested capability block.
 */
package com.v18.gardarix.data.remote.model.playback

/**
 * The body of a playback-rights request: what the device can play, who it is and which
 * capabilities it reports. Callers pass the values in this order.
 */
data class JVPlaybackRequestModel(
    val is4kSupported: Boolean,
    val screenDensity: String,
    val isHevcSupported: Boolean,
    val isDolbySupported: Boolean,
    val manufacturer: String,
    val model: String,
    val multiAudioRequired: Boolean,
    val bitrateProfileRequired: Boolean,
    val isDownloadRequest: Boolean,
    val xApiSignatureBody: String,
    val ageGroup: String,
    val isChildProfile: Boolean,
    val appVersion: String,
    val osVersion: String,
    val isPartnerDevice: Boolean,
    val capability: JVCapabilityRequestModel
)

/**
 * Capabilities the device reports: a list of frame-rate entries and its DRM support; either may be
 * left null.
 */
data class JVCapabilityRequestModel(
    val frameRateCapability: List<JVFrameRateCapabilityRequestModel>? = null,
    val drmCapability: JVDRMCapability? = null
)

/**
 * One string per DRM system the device may report; any entry is null when it is not reported.
 */
data class JVDRMCapability(
    val widevineL1: String? = null,
    val widevineL2: String? = null,
    val primeTimeDRM: String? = null,
    val fairPlayDRM: String? = null
)
