/*
 * Turns a remote LayoutTemplateDto into the LayoutTemplate domain model used for rails and trays.
 * Nested blocks are handed to dedicated mappers: the carousel indicator, content padding, more
 * button and tray title. Scrim entries are converted inline, and every other scroll, sizing,
 * spacing and paging setting is copied directly from the DTO. CardLayoutMapper calls it once for
 * each layout template.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.LayoutTemplateDto
import com.v18.gardarix.data.config.domain.model.Carousel
import com.v18.gardarix.data.config.domain.model.LayoutTemplate
import com.v18.gardarix.data.config.domain.model.MoreButton
import com.v18.gardarix.data.config.domain.model.ScrimColor
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.gardarix.data.config.domain.model.common.ContentPadding
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVDomainLayoutMapper : IJVDataMapper<LayoutTemplateDto, LayoutTemplate> {

    /**
     * The child mappers are created once per instance and reused for every layout. Padding uses
     * the same mapper class that card templates use, so card padding and layout padding are
     * converted the same way.
     */
    private val layoutContentPaddingMapper = JVCardContentPaddingMapper()
    private val layoutCarouselMapper = JVLayoutCarouselMapper()
    private val layoutMoreButtonsMapper = JVLayoutMoreButtonsMapper()
    private val trayTitleMapper = JVTrayTitleMapper()

    /**
     * The DTO must not be null. Its nested carousel and padding blocks may be null, because those
     * mappers accept null and still return objects with all fields null.
     */
    override fun mapNetworkToDomainModel(entity: LayoutTemplateDto): LayoutTemplate {
        // Unlike the card mapper, the layout's cornerRadius is passed through unchanged and is not
        // rebuilt into a CornerRadius here.
        return LayoutTemplate(
            autoScroll = entity.autoScroll,
            autoScrollDuration = entity.autoScrollDuration,
            scrimColors = entity.scrimColors?.map {
                // Each scrim entry becomes a ScrimColor built from its position and then its
                // color, keeping the entries in order. A missing scrimColors list becomes an empty
                // list, not null, so the result's scrim list is never null even though card and
                // template lists elsewhere can be.
                ScrimColor(it.position, it.color)
            }?: emptyList(),
            backgroundImage = entity.backgroundImage,
            cardType = entity.cardType,
            carousel = layoutCarouselMapper.mapNetworkToDomainModel(entity.carousel),
            contentPadding = layoutContentPaddingMapper.mapNetworkToDomainModel(entity.contentPadding),
            cornerRadius = entity.cornerRadius,
            id = entity.id,
            imageAspectRatio = entity.imageAspectRatio,
            cardAspectRatio = entity.cardAspectRatio,
            moreButton = layoutMoreButtonsMapper.mapNetworkToDomainModel(entity.moreButton),
            name = entity.name,
            numberOfCards = entity.numberOfCards,
            relativeDimension = entity.relativeDimension,
            shape = entity.shape,
            showBackgroundImage = entity.showBackgroundImage,
            trayTitle = trayTitleMapper.mapNetworkToDomainModel(entity.trayTitle),
            railType = entity.railType,
            horizontalSpacing = entity.horizontalSpacing,
            verticalSpacing = entity.verticalSpacing,
            numberOfColumns = entity.numberOfColumns,
            scrimOrientation = entity.scrimOrientation,
            minHeight = entity.minHeight,
            maxHeight = entity.maxHeight,
            isPaging = entity.isPaging
        )
    }
}
