/*
 * Maps an SS bitrate-key DTO to its domain model; the nested bitrates are rebuilt inline as
 * SSBitrateDomainModel from auto, high, low and medium, and stay null when absent.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.SSBitrateKeyDTO

class JVSSBitrateKeyMapper : IJVDataMapper<SSBitrateKeyDTO, SSBitrateKeyDomainModel> {
    override fun mapNetworkToDomainModel(entity: SSBitrateKeyDTO): SSBitrateKeyDomainModel {
        return SSBitrateKeyDomainModel(
            bitrates = entity.bitrates?.let { SSBitrateDomainModel(it.auto, it.high, it.low, it.medium) },
            key = entity.key,
            streamType = entity.streamType
        )
    }
}
