/*
 * Converts an FPS stream's bitrate key DTO. When present, the bitrate set is rebuilt positionally
 * as auto, high, low, medium; the key and stream type are copied as they are.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.FPSBitrateKeyDTO

class JVFPSBitrateKeyMapper : IJVDataMapper<FPSBitrateKeyDTO, FPSBitrateKeyDomainModel> {
    override fun mapNetworkToDomainModel(entity: FPSBitrateKeyDTO): FPSBitrateKeyDomainModel {
        return FPSBitrateKeyDomainModel(
            bitrates = entity.bitrates?.let { PlaylableFileBitrateDomainModel(it.auto, it.high, it.low, it.medium) },
            key = entity.key,
            streamType = entity.streamType
        )
    }
}
