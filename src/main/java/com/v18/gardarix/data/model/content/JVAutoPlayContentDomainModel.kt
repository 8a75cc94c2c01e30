/*
 * Parcelable autoplay settings: preview flag, format, URL, id and duration in seconds, player
 * display mode on click, domain, uri, and the full-playback flag.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAutoPlayContentDomainModel(
    val isPreviewEnabled: Boolean? = null,
    val previewFormat: String? = null,
    val previewUrl: String? = null,
    val playerDisplayModeOnClick: String? = null,
    val domain: String? = null,
    val uri: String? = null,
    val previewId: String? = null,
    val previewDurationInSecs: Int? = null,
    val isFullAssetPlaybackEnabled: Boolean? = null
) : Parcelable
