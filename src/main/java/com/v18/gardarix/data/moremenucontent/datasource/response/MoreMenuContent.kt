/*
 * Top-level parsed content; each section is nullable, so a key missing from the JSON, or the
 * parse-failure fallback, leaves it null.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class MoreMenuContent(
    val download_quality: DownloadQuality?,
    val notifications: Notifications?,
    val options: List<Option>?,
    val settings: Settings?,
    val streaming_quality: StreamingQuality?
)
