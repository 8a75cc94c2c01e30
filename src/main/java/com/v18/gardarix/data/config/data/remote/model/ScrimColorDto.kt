/*
 * A scrim colour string with a float position, both optional.
 */
package com.v18.gardarix.data.config.data.remote.model

data class ScrimColorDto(
    val color: String? = null,
    val position: Float? = null
)
