/*
 * Describes one UI element by a type string, a refId and nullable property groups for text, icon,
 * layout, image and button, all defaulting to null.
 */
package com.v18.gardarix.data.config.data.remote.model

data class UiElementDto (
    val textProperties: TextPropertiesDto? = null,
    val refId: String? = null,
    val iconProperties: IconPropertiesDto? = null,
    val type: String? = null,
    val layoutProperties: LayoutPropertiesDto? = null,
    val imageProperties: ImagePropertiesDto? = null,
    val buttonProperties: ButtonPropertiesDto? = null
)
