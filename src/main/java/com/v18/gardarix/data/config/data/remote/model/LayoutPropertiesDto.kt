/*
 * Carries optional layout settings for one element: size as a percent or as wrap or full flags,
 * plus shape, padding, scrim, constraints, corners, background and offset. Every property defaults
 * to null, so callers must treat null as unset.
 */
package com.v18.gardarix.data.config.data.remote.model

data class LayoutPropertiesDto(
    val widthPercent: Float? = null,
    val heightPercent: Float? = null,
    val widthWrap: Boolean? = null,
    val heightWrap: Boolean? = null,
    val widthFull: Boolean? = null,
    val heightFull: Boolean? = null,
    val shape: String? = null,
    val scrimColors: List<ScrimColorDto>? = null,
    val contentPadding: ContentPaddingDto? = null,
    val scrimOrientation: String? = null,
    val constraints: List<ConstraintDto>? = null,
    val cornerRadius: CornerRadiusDto? = null,
    val bgColor: String? = null,
    val offset: CustomOffsetDto? = null,
)
