/*
 * Pairs an action type with optional metadata. Serializable via kotlinx.serialization and
 * Parcelable via Parcelize.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Actions(
    val type: String? = null,
    val meta: Meta? = null
) : Parcelable
