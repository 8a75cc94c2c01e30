/*
 * Copies the name, sort time and time of one preview-image entry into its domain item, field for
 * field.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.JVPreviewImageUrlDomainModelItem
import com.v18.gardarix.data.remote.model.content.JVPreviewImageUrlModelItem

internal class JVPreviewImageItemMapper :
    IJVDataMapper<JVPreviewImageUrlModelItem, JVPreviewImageUrlDomainModelItem> {
    override fun mapNetworkToDomainModel(entity: JVPreviewImageUrlModelItem): JVPreviewImageUrlDomainModelItem {
        // No values are checked or converted, so whatever the network item holds, null included
        // where its types allow, reaches the domain item unchanged.
        return JVPreviewImageUrlDomainModelItem(
            name = entity.name,
            sortTime = entity.sortTime,
            time = entity.time
        )
    }
}
