/*
 * One submenu entry: a numeric id, its label text and the action it runs.
 */
package com.v18.gardarix.data.remote.model.config

data class SubMenuItem(
    val id: Int? = null,
    val text: String? = null,
    val action: JVAction? = null
)
