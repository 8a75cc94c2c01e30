/*
 * Wraps a single optional scale type string, null by default.
 */
package com.v18.gardarix.data.config.data.remote.model

data class ImagePropertiesDto(
    val scaleType: String? = null
)
