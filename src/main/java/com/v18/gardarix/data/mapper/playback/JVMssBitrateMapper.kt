/*
 * Turns an MssBitrateDTO into an MssBitrateDomainModel. Values go by position as auto, high, low,
 * medium, so the constructor's parameter order must match.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.MssBitrateDTO

class JVMssBitrateMapper : IJVDataMapper<MssBitrateDTO, MssBitrateDomainModel> {
    override fun mapNetworkToDomainModel(entity: MssBitrateDTO): MssBitrateDomainModel {
        with(entity){
            return  MssBitrateDomainModel(auto, high, low, medium)
        }
    }
}
