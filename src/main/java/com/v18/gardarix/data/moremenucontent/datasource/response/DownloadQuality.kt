/*
 * Holds the download quality section: a title, a description and its list of selectable entries.
 */
package com.v18.gardarix.data.moremenucontent.datasource.response

data class DownloadQuality(
    val description: String,
    val download_quality_items: List<DownloadQualityItem>,
    val title: String
)
