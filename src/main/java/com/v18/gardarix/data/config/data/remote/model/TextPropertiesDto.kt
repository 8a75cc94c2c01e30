/*
 * Text styling from config: font style, family, weight and size, colour, line height, letter
 * spacing, line limit, overflow, padding and alignment, all optional.
 */
package com.v18.gardarix.data.config.data.remote.model

data class TextPropertiesDto(
    val fontStyle: String? = null,
    val fontFamily: String? = null,
    val fontWeight: Int? = null,
    val fontSize: Int? = null,
    val fontColor: String? = null,
    val lineHeight: Int? = null,
    val letterSpacing: Float? = null,
    val maxLine: Int? = null,
    val overflow: String? = null,
    val contentPadding: ContentPaddingDto? = null,
    val alignment: String? = null
)
