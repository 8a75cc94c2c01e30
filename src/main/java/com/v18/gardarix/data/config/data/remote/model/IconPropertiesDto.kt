/*
 * Groups optional icon layout and styling values; every field defaults to null.
 */
package com.v18.gardarix.data.config.data.remote.model

data class IconPropertiesDto(
    val contentPadding: ContentPaddingDto? = null,
    val iconSize: Int? = null,
    val tintColor: String? = null,
    val isTrailing: Boolean? = null,
    val scaleType: String? = null,
    val verticalPadding: Int? = null,
    val horizontalPadding: Int? = null,
)
