/*
 * Concurrency settings with an enabled flag, a polling flag and interval, and one full URL.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVConcurrencyInfo(
    val enabled: Boolean? = null,
    val pollEnabled: Boolean? = null,
    val pollInterval: Int? = null,
    val url: String? = null
) : Parcelable
