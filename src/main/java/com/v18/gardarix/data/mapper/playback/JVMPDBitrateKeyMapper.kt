/*
 * Turns an MPD bitrate-key DTO into its domain model by copying key and stream type one to one and
 * building the nested bitrates inline.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.MPDBitrateKeyDTO

class JVMPDBitrateKeyMapper : IJVDataMapper<MPDBitrateKeyDTO, MPDBitrateKeyDomainModel> {
    override fun mapNetworkToDomainModel(entity: MPDBitrateKeyDTO): MPDBitrateKeyDomainModel {
        // A null bitrates DTO yields null, not an empty holder.
        return MPDBitrateKeyDomainModel(
            bitrates = entity.bitrates?.let { MPDBitrateDomainModel(it.auto, it.high, it.low, it.medium) },
            key = entity.key,
            streamType = entity.streamType
        )
    }
}
