/*
 * App bar background and content colours as strings, both optional.
 */
package com.v18.gardarix.data.config.data.remote.model

data class AppBarThemeDto(
    val background: String? = null,
    val contentColor: String? = null
)
