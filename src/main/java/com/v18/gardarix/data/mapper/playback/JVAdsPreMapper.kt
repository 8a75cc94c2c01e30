/*
 * Maps an AdsPreDTO to an AdsPreDomainModel by copying the ad spot id, visibility and companion ad
 * spot id and visibility one to one, with no defaults or conversion.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.AdsPreDTO

class JVAdsPreMapper() :
    IJVDataMapper<
            AdsPreDTO,
            AdsPreDomainModel> {

    override fun mapNetworkToDomainModel(entity: AdsPreDTO): AdsPreDomainModel {
        return AdsPreDomainModel(
            adspotid = entity.adspotid,
            visible = entity.visible,
            companionAdSpotId = entity.companionAdSpotId,
            companionAdVisible = entity.companionAdVisible
        )
    }
}
