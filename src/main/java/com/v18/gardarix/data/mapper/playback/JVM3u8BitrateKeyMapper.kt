/*
 * Works like the FPS mapper but for M3u8 streams. When present, the bitrate set is rebuilt
 * positionally as auto, high, low, medium, and the key and stream type are copied.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.M3u8BitrateKeyDTO

class JVM3u8BitrateKeyMapper : IJVDataMapper<M3u8BitrateKeyDTO, M3u8BitrateKeyDomainModel> {
    override fun mapNetworkToDomainModel(entity: M3u8BitrateKeyDTO): M3u8BitrateKeyDomainModel {
        return M3u8BitrateKeyDomainModel(
            bitrates = entity.bitrates?.let { M3u8BitrateDomainModel(it.auto, it.high, it.low, it.medium) },
            key = entity.key,
            streamType = entity.streamType
        )
    }
}
