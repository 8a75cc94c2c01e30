/*
 * Converts a JVMonetizationMetaDTO from the network layer into a JVMonetizationMetaDomainModel by
 * passing each of the six fields across by name. Null fields stay null, as the model's defaults
 * are.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.JVMonetizationMetaDTO

class JVMonetizationMetaMapper : IJVDataMapper<JVMonetizationMetaDTO, JVMonetizationMetaDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVMonetizationMetaDTO): JVMonetizationMetaDomainModel {
        with(entity) {
            return JVMonetizationMetaDomainModel(
                title = title,matchId = matchId, tournamentId = tournamentId, tournamentName = tournamentName,
                audioLanguage = audioLanguage, genres = genres
            )
        }
    }
}
