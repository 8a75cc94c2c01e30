/*
 * Decodable by kotlinx.serialization and passable through Bundles, so JVAction must support both;
 * enabled defaults to false, the rest to null.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import com.v18.gardarix.data.remote.model.config.JVAction
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVKeyMomentsInfo(
    val enabled: Boolean? = false,
    val name: String? = null,
    val action: JVAction? = null,
) : Parcelable
