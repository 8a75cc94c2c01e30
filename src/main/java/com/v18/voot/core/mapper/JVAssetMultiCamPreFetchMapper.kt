/*
 * Copies playbackUrl, thumbnail, type and title from a multi-cam asset into a
 * JVAssetMultiCamPreFetch; JVAssetMapper calls it once for each entry of an asset's multiCamAssets
 * list.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.content.JVMultiCamAssetDomainModel

class JVAssetMultiCamPreFetchMapper: IJVDataMapper<JVMultiCamAssetDomainModel, com.v18.voot.core.model.JVAssetMultiCamPreFetch> {
    override fun mapNetworkToDomainModel(entity: JVMultiCamAssetDomainModel): com.v18.voot.core.model.JVAssetMultiCamPreFetch {
        return com.v18.voot.core.model.JVAssetMultiCamPreFetch(
            playbackUrl = entity.playbackUrl,
            thumbnail = entity.thumbnail,
            type = entity.type,
            title = entity.title
        )
    }
}
