/*
 * Converts a whole preview-image URL model by walking its entries and appending each one, mapped
 * by JVPreviewImageItemMapper, to a new domain collection.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.JVPreviewImageUrlDomainModel
import com.v18.gardarix.data.remote.model.content.JVPreviewImageUrlModel

internal class JVPreviewImageURLMapper :
    IJVDataMapper<JVPreviewImageUrlModel, JVPreviewImageUrlDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVPreviewImageUrlModel): JVPreviewImageUrlDomainModel {
        // Built fresh on each call, so no state carries over between conversions.
        val jvPreviewImageItemMapper =
            JVPreviewImageItemMapper()
        val jvPreviewImageUrlDomainModel = JVPreviewImageUrlDomainModel()
        // Entries are appended in iteration order; an empty input yields an empty domain
        // collection.
        entity.asIterable().forEach {
            jvPreviewImageUrlDomainModel.add(jvPreviewImageItemMapper.mapNetworkToDomainModel(it))
        }
        return jvPreviewImageUrlDomainModel
    }
}
