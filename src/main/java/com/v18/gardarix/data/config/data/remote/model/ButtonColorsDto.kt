/*
 * Button colours for normal, disabled, focused and unfocused states, each a nullable string.
 */
package com.v18.gardarix.data.config.data.remote.model

data class ButtonColorsDto(
    val containerColor: String? = null,
    val contentColor: String? = null,
    val disabledContainerColor: String? = null,
    val disabledContentColor: String? = null,
    val focusColor: String? = null,
    val unfocusedColor: String? = null
)
