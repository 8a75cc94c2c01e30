/*
 * Maps a maturity DTO to its domain model; the rating is copied, and the tags go through toList so
 * a null tags value stays null.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.MaturityDTO

class JVMaturityMapper : IJVDataMapper<MaturityDTO, MaturityDomainModel> {
    override fun mapNetworkToDomainModel(entity: MaturityDTO): MaturityDomainModel {
        return MaturityDomainModel(
            maturityRating = entity.maturityRating,
            maturityTags = entity.maturityTags?.toList()
        )
    }
}
