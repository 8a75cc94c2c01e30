/*
 * Maps a Jio ad DTO to JioDomain, replacing a missing adSpotId or adType with an empty string and
 * copying size as it is.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.view.JioDomain
import com.v18.gardarix.data.remote.model.content.JioAd

class JVJioAdConfigMapper : IJVDataMapper<JioAd, JioDomain> {
    override fun mapNetworkToDomainModel(entity: JioAd): JioDomain = JioDomain(adSpotId = entity.adSpotId ?: "", adType = entity.adType ?: "", size = entity.size)
}
