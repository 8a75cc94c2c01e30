/*
 * Turns a feed asset domain model into a JVAssetByFeeds; the mapper holds no fields, so one
 * instance can serve any number of calls.
 */
package com.v18.voot.core.mapper

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.model.content.JVAssetsByFeedDomainModel
import com.v18.voot.core.model.JVAssetByFeeds

class JVAssetByFeedsMapper : IJVDataMapper<JVAssetsByFeedDomainModel, JVAssetByFeeds> {

    /**
     * Only assetId, icon and label are carried over.
     */
    override fun mapNetworkToDomainModel(entity: JVAssetsByFeedDomainModel): JVAssetByFeeds = JVAssetByFeeds(assetId = entity.assetId, icon = entity.icon,label =  entity.label)

}
