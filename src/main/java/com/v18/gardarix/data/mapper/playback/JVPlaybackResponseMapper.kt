/*
 * Top of the playback mapping chain: copies code and message and passes a non-null data block to
 * JVPlaybackDataMapper, leaving data null when the response carries none.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.JVPlaybackResponseDTO

class JVPlaybackResponseMapper : IJVDataMapper<JVPlaybackResponseDTO, JVPlaybackDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVPlaybackResponseDTO): JVPlaybackDomainModel {
        return JVPlaybackDomainModel(
            code = entity.code,
            message = entity.message,
            data = entity.data?.let { JVPlaybackDataMapper().mapNetworkToDomainModel(it) }
        )
    }
}
