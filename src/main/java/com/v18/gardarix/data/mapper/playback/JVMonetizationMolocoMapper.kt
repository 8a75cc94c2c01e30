/*
 * Maps a JVMonetizationMolocoDTO into the Parcelable domain model. It hands over tag and macros by
 * position, so their order must match the constructor's.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.JVMonetizationMolocoDTO

class JVMonetizationMolocoMapper : IJVDataMapper<JVMonetizationMolocoDTO, JVMonetizationMolocoDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVMonetizationMolocoDTO): JVMonetizationMolocoDomainModel {
        with(entity) {
            return JVMonetizationMolocoDomainModel(tag, macros)
        }
    }
}
