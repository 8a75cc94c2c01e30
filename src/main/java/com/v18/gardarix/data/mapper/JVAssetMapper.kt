/*
 * Maps a network asset page, meaning its item list plus total count, page, label and query, into
 * the domain model, sending every item through one shared item mapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.remote.model.content.JVAssetModel

internal class JVAssetMapper : IJVDataMapper<JVAssetModel, JVAssetDomainModel> {
    private val assetItemMapper = JVAssetItemMapper()
    override fun mapNetworkToDomainModel(entity: JVAssetModel): JVAssetDomainModel {
        return JVAssetDomainModel(
            entity.asset?.map {
                assetItemMapper.mapNetworkToDomainModel(it)
            }?.toMutableList(),
            entity.totalAsset,
            entity.page,
            entity.label,
            entity.query
        )
    }
}
