/*
 * Maps playback info by sending credits to JVCreditsMapper and maturity to JVMaturityMapper; each
 * nested mapper runs only when its DTO field is non-null, so a missing block stays null.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.JVPlaybackInfoDTO

class JVPlaybackInfoMapper : IJVDataMapper<JVPlaybackInfoDTO, JVPlaybackInfoDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVPlaybackInfoDTO): JVPlaybackInfoDomainModel {
        return JVPlaybackInfoDomainModel(
            credits = entity.credits?.let { JVCreditsMapper().mapNetworkToDomainModel(it) },
            maturity = entity.maturity?.let { JVMaturityMapper().mapNetworkToDomainModel(it) }
        )
    }
}
