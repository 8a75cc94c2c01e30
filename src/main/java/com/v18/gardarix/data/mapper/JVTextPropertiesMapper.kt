/*
 * Converts a text-style DTO into TextProperties, copying the font, spacing and line settings and
 * mapping the nested content padding through JVContentPaddingMapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.TextPropertiesDto
import com.v18.gardarix.data.config.domain.model.TextProperties

internal class JVTextPropertiesMapper : IJVDataMapper<TextPropertiesDto, TextProperties?> {
    /**
     * Shared across calls on this instance.
     */
    private val jvContentPaddingMapper = JVContentPaddingMapper()

    override fun mapNetworkToDomainModel(entity: TextPropertiesDto): TextProperties? {
        // Although the return type allows null, this block always returns a TextProperties for any
        // non-null DTO.
        return entity.let {
            TextProperties(
                it.fontStyle,
                it.fontFamily,
                it.fontWeight,
                it.fontSize,
                it.fontColor,
                it.lineHeight,
                it.letterSpacing,
                it.maxLine,
                it.overflow,
                it.contentPadding?.let { contentPadding ->
                    jvContentPaddingMapper.mapNetworkToDomainModel(contentPadding)
                },
                it.alignment,
            )
        }
    }
}
