/*
 * One card template: its background colours or image, padding, corners, shape and the UI elements
 * it places, with an optional id.
 */
package com.v18.gardarix.data.config.data.remote.model

data class CardTemplateDto(
    val backgroundColors: List<String>? = null,
    val backgroundImage: String? = null,
    val bgOrientation: String? = null,
    val contentPadding: ContentPaddingDto? = null,
    val cornerRadius: CornerRadiusDto? = null,
    val id: String? = null,
    val shape: String? = null,
    val showBackgroundImage: Boolean? = null,
    val uiElements: List<UiElementDto>? = null
)
