/*
 * Settings for concurrency checks: whether they are on, the domain and URI to call, and whether
 * and how often to poll.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVConcurrencyData(
    val isConcurrencyDataEnabled: Boolean? = null,
    val domain: String? = null,
    val uri: String? = null,
    val poll: Boolean? = null,
    val pollInterval: Int? = null
) : Parcelable
