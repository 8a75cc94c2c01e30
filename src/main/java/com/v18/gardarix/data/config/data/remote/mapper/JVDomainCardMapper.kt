/*
 * Turns a remote CardTemplateDto into a CardTemplate. Padding and UI elements are delegated to
 * child mappers, and the background settings, id and shape are copied directly. The corner radius
 * is built inline from the DTO's four corners. The result is what CardLayoutMapper collects for
 * every card template.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.CardTemplateDto
import com.v18.gardarix.data.config.domain.model.CardTemplate
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.config.domain.model.common.CornerRadius
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVDomainCardMapper : IJVDataMapper<CardTemplateDto, CardTemplate> {

    /**
     * These child mappers are created once per JVDomainCardMapper and reused for each card. A
     * CardLayoutMapper therefore shares one set of them across all its cards.
     */
    private val cardContentPaddingMapper = JVCardContentPaddingMapper()
    private val uiElementMapper = JVUiElementMapper()

    /**
     * The DTO itself must not be null, but its nested parts may be. For example, a null
     * contentPadding or cornerRadius still gives a non-null ContentPadding or CornerRadius whose
     * fields are all null.
     */
    override fun mapNetworkToDomainModel(entity: CardTemplateDto): CardTemplate {
        return CardTemplate(
            backgroundColors = entity.backgroundColors,
            backgroundImage = entity.backgroundImage,
            bgOrientation = entity.bgOrientation,
            contentPadding = cardContentPaddingMapper.mapNetworkToDomainModel(entity.contentPadding),
            cornerRadius = CornerRadius(
                topStart = entity.cornerRadius?.topStart,
                topEnd = entity.cornerRadius?.topEnd,
                bottomStart = entity.cornerRadius?.bottomStart,
                bottomEnd = entity.cornerRadius?.bottomEnd
            ),
            id = entity.id,
            shape = entity.shape,
            showBackgroundImage = entity.showBackgroundImage,
            uiElements = entity.uiElements?.map {
                // If uiElements is null the result stays null. Otherwise every element is
                // converted in order, and toList makes a new read-only list.
                uiElementMapper.mapNetworkToDomainModel(it)
            }?.toList()
        )
    }
}
