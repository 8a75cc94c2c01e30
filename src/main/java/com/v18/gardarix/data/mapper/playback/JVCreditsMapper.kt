/*
 * Copies the start and end points of the end, intro, precap and recap credit segments from the
 * playback DTO into CreditsDomainModel. The values pass through as they are; nothing checks that a
 * start comes before its end.
 */
package com.v18.gardarix.data.mapper.playback

import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.remote.model.playback.CreditsDTO

class JVCreditsMapper : IJVDataMapper<CreditsDTO, CreditsDomainModel> {
    override fun mapNetworkToDomainModel(entity: CreditsDTO): CreditsDomainModel {
        return CreditsDomainModel(
            endCreditEnd = entity.endCreditEnd,
            endCreditStart = entity.endCreditStart,
            introCreditEnd = entity.introCreditEnd,
            introCreditStart = entity.introCreditStart,
            precapCreditEnd = entity.precapCreditEnd,
            precapCreditStart = entity.precapCreditStart,
            recapCreditEnd = entity.recapCreditEnd,
            recapCreditStart = entity.recapCreditStart
        )
    }
}
