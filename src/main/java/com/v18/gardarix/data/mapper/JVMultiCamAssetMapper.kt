/*
 * Copies the four fields of a multi-camera asset from the network model into its domain model, one
 * to one.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVMultiCamAssetDomainModel
import com.v18.gardarix.data.remote.model.content.JVMultiCamAsset

internal class JVMultiCamAssetMapper :
    IJVDataMapper<JVMultiCamAsset, JVMultiCamAssetDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVMultiCamAsset): JVMultiCamAssetDomainModel {
        // Named arguments tie each value to its parameter, so reordering the constructor cannot
        // silently swap fields here.
        return JVMultiCamAssetDomainModel(
            title = entity.title,
            type = entity.type,
            thumbnail = entity.thumbnail,
            playbackUrl = entity.playbackUrl
        )
    }
}
