/*
 * Action metadata, serializable with kotlinx.serialization and parcelable for passing between
 * Android components.
 */
package com.v18.gardarix.data.remote.model.config

import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode as null.
 */
@Serializable
@kotlinx.parcelize.Parcelize
data class JVActionMeta(
    val uri: String? = null,
    val route: String? = null,
    val deeplinkUrl: String? = null,
    val restType: String? = null,
    val localActionType: String? = null,
    val screenName: String? = null,
    val args: String? = null,
    val defaults: JVDefaults? = null
) : Parcelable
