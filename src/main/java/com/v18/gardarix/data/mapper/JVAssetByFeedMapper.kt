/*
 * Copies an asset-by-feed entry's id, icon and label into the domain model one to one, with no
 * defaults or checks.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVAssetsByFeedDomainModel
import com.v18.gardarix.data.remote.model.content.JVAssetsByFeed

internal class JVAssetByFeedMapper : IJVDataMapper<JVAssetsByFeed, JVAssetsByFeedDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAssetsByFeed): JVAssetsByFeedDomainModel {
        return JVAssetsByFeedDomainModel(
            assetId = entity.assetId,
            icon = entity.icon,
            label = entity.label
        )
    }
}
