/*
 * Copies an episode's number and season from the playback DTO into EpisodeMetaDomainModel
 * unchanged.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.EpisodeMetaDTO

class JVEpisodeMetaMapper : IJVDataMapper<EpisodeMetaDTO, EpisodeMetaDomainModel> {
    override fun mapNetworkToDomainModel(entity: EpisodeMetaDTO): EpisodeMetaDomainModel {
        return EpisodeMetaDomainModel(
            episodeNo = entity.episodeNo,
            season = entity.season
        )
    }
}
