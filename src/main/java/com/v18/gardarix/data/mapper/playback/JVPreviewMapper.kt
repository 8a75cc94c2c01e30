/*
 * Maps a preview DTO to PreviewDomainModel by copying its duration, which may be null.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.PreviewDTO

class JVPreviewMapper : IJVDataMapper<PreviewDTO, PreviewDomainModel> {
    override fun mapNetworkToDomainModel(entity: PreviewDTO): PreviewDomainModel {
        return PreviewDomainModel(
            duration = entity.duration
        )
    }
}
