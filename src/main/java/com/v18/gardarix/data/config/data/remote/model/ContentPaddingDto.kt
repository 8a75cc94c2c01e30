/*
 * Optional per-side padding values; every side defaults to null when absent.
 */
package com.v18.gardarix.data.config.data.remote.model

data class ContentPaddingDto(
    val bottom: Int? = null,
    val end: Int? = null,
    val start: Int? = null,
    val top: Int? = null

)
