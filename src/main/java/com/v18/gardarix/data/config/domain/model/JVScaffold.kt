/*
 * Wraps a nullable ScaffoldTemplate list, so a null (absent) list stays distinct from an empty
 * one.
 */
package com.v18.gardarix.data.config.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JVScaffold(
    val scaffolds: List<ScaffoldTemplate>? = null
) : Parcelable
