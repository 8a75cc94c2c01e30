/*
 * Holds four optional string fields, each null by default, that kotlinx.serialization can encode
 * and Android can pass as a Parcelable.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Meta(
    val uri: String? = null,
    val route: String? = null,
    val relativePath: String? = null,
    val selectedTabId: String? = null
) : Parcelable
