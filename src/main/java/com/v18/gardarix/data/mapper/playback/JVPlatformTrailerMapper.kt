/*
 * Maps a PlatformTrailerDTO to a PlatformTrailerDomainModel, passing id, image, name and url by
 * position in that order without any changes.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.PlatformTrailerDTO

class JVPlatformTrailerMapper : IJVDataMapper<PlatformTrailerDTO, PlatformTrailerDomainModel> {
    override fun mapNetworkToDomainModel(entity: PlatformTrailerDTO): PlatformTrailerDomainModel {
        with(entity) { return PlatformTrailerDomainModel(id, image, name, url) }
    }
}
