/*
 * Maps an AdsMidDTO to an AdsMidDomainModel by copying the ad spot id, interval, visibility and
 * companion ad fields one to one; none of the values is checked or converted.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.AdsMidDTO

class JVAdsMidMapper() :
    IJVDataMapper<
            AdsMidDTO,
            AdsMidDomainModel> {

    override fun mapNetworkToDomainModel(entity: AdsMidDTO): AdsMidDomainModel {
        return AdsMidDomainModel(
            adspotid = entity.adspotid,
            interval = entity.interval,
            visible = entity.visible,
            companionAdSpotId = entity.companionAdSpotId,
            companionAdVisible = entity.companionAdVisible
        )
    }
}
