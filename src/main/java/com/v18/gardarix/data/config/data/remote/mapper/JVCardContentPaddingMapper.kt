/*
 * Turns an optional ContentPaddingDto into ContentPadding. The card, layout and carousel mappers
 * all reuse it for their padding blocks.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.ContentPaddingDto
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVCardContentPaddingMapper : IJVDataMapper<ContentPaddingDto?, ContentPadding> {
    /**
     * The four edges are copied by name. A null DTO gives a ContentPadding with all four edges
     * null and does not throw.
     */
    override fun mapNetworkToDomainModel(entity: ContentPaddingDto?): ContentPadding {
        return ContentPadding(
            bottom = entity?.bottom,
            end = entity?.end,
            start = entity?.start,
            top = entity?.top
        )
    }
}
