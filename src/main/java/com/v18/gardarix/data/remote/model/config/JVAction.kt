/*
 * Action from config holding a type and its meta; an absent key stays null.
 */
package com.v18.gardarix.data.remote.model.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class JVAction(
    val type: String? = null,
    val meta: JVActionMeta? = null
) : Parcelable
