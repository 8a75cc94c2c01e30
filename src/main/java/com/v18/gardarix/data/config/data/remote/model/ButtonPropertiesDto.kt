/*
 * Button settings that hold just one optional colour set, nothing else.
 */
package com.v18.gardarix.data.config.data.remote.model

data class ButtonPropertiesDto(
    val colors: ButtonColorsDto? = null
)
