/*
 * Holds the app name, device id and service URLs; the CMS, recommendation and subscription URLs
 * may be null, and the playback URLs default to an empty list.
 */
package com.v18.gardarix.data

public data class JVDataConfig(
    val appName : String = "",
    val deviceId : String = "",
    val authUrl: String,
    val cmsUrl: String?,
    val recommendationUrl: String?,
    val playbackUrl: List<String> = emptyList(),
    val subscriptionUrl: String?,
    val refreshTokenUrl: String,
    val guestTokenUrl: String
)
