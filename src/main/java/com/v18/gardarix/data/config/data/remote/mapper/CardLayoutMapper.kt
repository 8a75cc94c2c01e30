/*
 * Builds the domain CardAndLayout from a CardLayoutDto. Each card template goes through
 * JVDomainCardMapper and each layout template goes through JVDomainLayoutMapper, and the two
 * converted lists are passed to the result in that order.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.CardLayoutDto
import com.v18.gardarix.data.config.domain.model.CardAndLayout
import com.v18.gardarix.data.mapper.IJVDataMapper

class CardLayoutMapper : IJVDataMapper<CardLayoutDto, CardAndLayout> {

    /**
     * Each CardLayoutMapper creates its child mappers once and reuses them for every template it
     * converts.
     */
    private val layoutMapper = JVDomainLayoutMapper()
    private val cardMapper = JVDomainCardMapper()

    override fun mapNetworkToDomainModel(entity: CardLayoutDto): CardAndLayout {
        // A missing template list stays null and does not become empty. A list that is present,
        // even an empty one, is copied into a new mutable list.
        return CardAndLayout(entity.cardTemplates?.map {
            cardMapper.mapNetworkToDomainModel(it)
        }?.toMutableList(), entity.layoutTemplates?.map {
            layoutMapper.mapNetworkToDomainModel(it)
        }?.toMutableList())
    }
}
