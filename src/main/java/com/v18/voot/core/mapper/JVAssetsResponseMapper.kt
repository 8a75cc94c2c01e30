/*
 * Converts a page of assets into a JVAssetList through one shared JVAssetMapper, copying
 * totalAsset, page, label and query unchanged.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper

class JVAssetsResponseMapper :
    IJVDataMapper<com.v18.gardarix.data.model.content.JVAssetDomainModel, com.v18.voot.core.model.JVAssetList> {

    val assetItemMapper = JVAssetMapper()

    /**
     * A null asset list stays null rather than becoming empty; otherwise the items keep their
     * order in a new mutable list.
     */
    override fun mapNetworkToDomainModel(entity: com.v18.gardarix.data.model.content.JVAssetDomainModel): com.v18.voot.core.model.JVAssetList =
        com.v18.voot.core.model.JVAssetList(
            assetList = entity.asset?.map {
                assetItemMapper.mapNetworkToDomainModel(it)
            }?.toMutableList(),
            totalAsset = entity.totalAsset,
            page = entity.page,
            label = entity.label,
            query = entity.query
        )
}
