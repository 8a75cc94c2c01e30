/*
 * Ad spot ids for preroll, midroll and postroll, a separate Ssai midroll id and a default bitrate,
 * all optional.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Jio(
    val midrollAdspotid: String? = null,
    val postrollAdspotid: String? = null,
    val prerollAdspotid: String? = null,
    val midrollAdspotidSsai: String? = null,
    val defaultBitRate: Int? = null
) : Parcelable
