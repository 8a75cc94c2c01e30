/*
 * Maps an AdsEndDTO to an AdsEndDomainModel by copying the ad spot id, visibility and companion ad
 * spot id and visibility one to one, with no defaults or conversion.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.AdsEndDTO

class JVAdsEndMapper :
    IJVDataMapper<
            AdsEndDTO,
            AdsEndDomainModel> {

    override fun mapNetworkToDomainModel(entity: AdsEndDTO): AdsEndDomainModel {
        return AdsEndDomainModel(
            adspotid = entity.adspotid,
            visible = entity.visible,
            companionAdSpotId = entity.companionAdSpotId,
            companionAdVisible = entity.companionAdVisible
        )
    }
}
