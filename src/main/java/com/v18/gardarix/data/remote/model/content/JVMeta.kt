/*
 * Tray meta: its type, a user-tray flag, the total as a string rather than a number, and a query.
 */
package com.v18.gardarix.data.remote.model.content

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class JVMeta(
    val trayType: String? = null,
    val userTray: Boolean? = null,
    val total: String? = null,
    val query: String? = null
) : Parcelable
