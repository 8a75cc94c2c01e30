/*
 * Copies the four edge paddings of a content-padding DTO into the domain ContentPadding, one field
 * per edge.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.model.ContentPaddingDto
import com.v18.gardarix.data.config.domain.model.common.ContentPadding

class JVContentPaddingMapper : IJVDataMapper<ContentPaddingDto, ContentPadding> {
    /**
     * The input is non-null, so the icon and layout mappers unwrap optional padding with let
     * before calling this.
     */
    override fun mapNetworkToDomainModel(entity: ContentPaddingDto): ContentPadding {
        return ContentPadding(
            bottom = entity.bottom,
            end = entity.end,
            start = entity.start,
            top = entity.top
        )
    }
}
