/*
 * Tray metadata in which userTray is nullable but defaults to false, and total and filters are
 * kept as strings.
 */
package com.v18.gardarix.data.model.view

data class JVMetaDomain(
    val trayType: String? = null,
    val userTray: Boolean? = false,
    val total: String? = null,
    val filters: String? = null
)
