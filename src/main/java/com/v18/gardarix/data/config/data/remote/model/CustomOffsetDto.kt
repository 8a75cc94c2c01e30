/*
 * Optional x and y offset pair; either may be null.
 */
package com.v18.gardarix.data.config.data.remote.model

data class CustomOffsetDto(
    val x: Int? = null,
    val y: Int? = null
)
