/*
 * Bottom bar colours, with separate active and inactive title colours, all optional.
 */
package com.v18.gardarix.data.config.data.remote.model

data class BottomBarThemeDto(
    val background: String? = null,
    val contentColor: String? = null,
    val titleActiveColor: String? = null,
    val titleInactiveColor: String? = null
)
