/*
 * Parcelable optional settings for one match action: label, icon, enabled flag and an attached
 * JVAction, all nullable and null by default.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import com.v18.gardarix.data.remote.model.config.JVAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAssetMatchActionsDomainModel(
    val label: String? = null,
    val enabled: Boolean? = null,
    val icon: String? = null,
    val action: JVAction? = null
) : Parcelable
