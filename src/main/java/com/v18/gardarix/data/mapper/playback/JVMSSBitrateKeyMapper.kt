/*
 * Maps an MSS bitrate-key DTO to its domain model, copying key and stream type and handing the
 * nested bitrates to a JVMssBitrateMapper created for that call.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.MSSBitrateKeyDTO

class JVMSSBitrateKeyMapper : IJVDataMapper<MSSBitrateKeyDTO, MSSBitrateKeyDomainModel> {
    override fun mapNetworkToDomainModel(entity: MSSBitrateKeyDTO): MSSBitrateKeyDomainModel {
        return MSSBitrateKeyDomainModel(
            bitrates = entity.bitrates?.let { JVMssBitrateMapper().mapNetworkToDomainModel(it) },
            key = entity.key,
            streamType = entity.streamType
        )
    }
}
