/*
 * Holds autoplay preview settings for content, decodable with kotlinx.serialization and passable
 * between Android components as a Parcelable.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a null default, so a key missing from serialized input decodes to null instead
 * of failing.
 */
@Serializable
@Parcelize
data class JVAutoPlayContent(
    val isPreviewEnabled: Boolean? = null,
    val previewFormat: String? = null,
    val previewUrl: String? = null,
    val playerDisplayModeOnClick: String? = null,
    val domain: String? =null,
    val uri: String? =null,
    val previewId: String? =null,
    val previewDurationInSecs:Int? =null,
    val isFullAssetPlaybackEnabled:Boolean? =null,
    val userStatesForFullPlayback:List<String>? =null
): Parcelable
