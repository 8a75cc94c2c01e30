/*
 * Maps show metadata from the DTO to ShowMetaDomainModel, copying content id, season flag and name
 * unchanged, nulls included.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.ShowMetaDTO

class JVShowMetaMapper : IJVDataMapper<ShowMetaDTO, ShowMetaDomainModel> {
    override fun mapNetworkToDomainModel(entity: ShowMetaDTO): ShowMetaDomainModel {
        return ShowMetaDomainModel(
            contentId = entity.contentId,
            isSeason = entity.isSeason,
            name = entity.name
        )
    }
}
