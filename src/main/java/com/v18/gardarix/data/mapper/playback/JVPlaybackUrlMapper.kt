/*
 * Maps a playback URL DTO to JVPlaybackUrlDomainModel field by field with no transformation; the
 * names match the DTO's, lower-case spelling included.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.JVPlaybackUrlDTO

class JVPlaybackUrlMapper : IJVDataMapper<JVPlaybackUrlDTO, JVPlaybackUrlDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVPlaybackUrlDTO): JVPlaybackUrlDomainModel {
        // macros is assigned as the DTO's own list reference, not a copy.
        return JVPlaybackUrlDomainModel(
            url = entity.url,
            streamtype = entity.streamtype,
            licenseurl = entity.licenseurl,
            encryption = entity.encryption,
            cdnprovider = entity.cdnprovider,
            adsprovider = entity.adsprovider,
            adstype = entity.adstype,
            macros = entity.macros
        )
    }
}
