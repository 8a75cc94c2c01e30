/*
 * Maps the monetization DTO to JVMonetizationDomainModel: scalar fields and cueTimes are copied,
 * meta and moloco go through their own mappers, and jio and gam are assigned as the same DTO
 * objects.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.JVMonetizationDTO

class JVMonetizationMapper : IJVDataMapper<JVMonetizationDTO, JVMonetizationDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVMonetizationDTO): JVMonetizationDomainModel {
        // Each nested mapper runs only when its block is present, so a missing meta or moloco
        // stays null.
        return JVMonetizationDomainModel(
            enabled = entity.enabled,
            primaryProvider = entity.primaryProvider,
            cueTimes = entity.cueTimes,
            intervalInSecs = entity.intervalInSecs,
            meta = entity.meta?.let { JVMonetizationMetaMapper().mapNetworkToDomainModel(it) },
            jio = entity.jio,
            moloco = entity.moloco?.let { JVMonetizationMolocoMapper().mapNetworkToDomainModel(it) },
            gam = entity.gam
        )
    }
}
