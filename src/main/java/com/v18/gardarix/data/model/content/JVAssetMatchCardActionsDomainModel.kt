/*
 * Domain twin of JVAssetMatchCardActions with the same three fields, but Parcelable only and not
 * serializable.
 */
package com.v18.gardarix.data.model.content

import android.os.Parcelable
import com.v18.gardarix.data.remote.model.config.JVAction
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVAssetMatchCardActionsDomainModel(
    val label: String? = null,
    val icon: String? = null,
    val action: JVAction? = null
) : Parcelable
