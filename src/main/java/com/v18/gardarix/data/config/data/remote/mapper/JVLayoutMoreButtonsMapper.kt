/*
 * Converts a nullable more-button network object into the domain MoreButton. Plain settings are
 * copied across directly, and nested property groups are handed to dedicated mappers kept as
 * fields. A null input still yields a MoreButton whose directly copied fields are all null.
 * Content padding is always passed to its mapper, even when it is null.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.MoreButtonDto
import com.v18.gardarix.data.config.domain.model.ImageProperties
import com.v18.gardarix.data.config.domain.model.MoreButton
import com.v18.gardarix.data.mapper.IJVDataMapper
import com.v18.gardarix.data.mapper.JVButtonPropertiesMapper
import com.v18.gardarix.data.mapper.JVIconPropertiesMapper
import com.v18.gardarix.data.mapper.JVLayoutPropertiesMapper
import com.v18.gardarix.data.mapper.JVTextPropertiesMapper

internal class JVLayoutMoreButtonsMapper :
    IJVDataMapper<MoreButtonDto?, MoreButton> {

    private val layoutContentPaddingMapper = JVCardContentPaddingMapper()
    private val jvTextPropertiesMapper = JVTextPropertiesMapper()
    private val jvIconPropertiesMapper = JVIconPropertiesMapper()
    private val jvLayoutPropertiesMapper = JVLayoutPropertiesMapper()
    private val jvButtonPropertiesMapper = JVButtonPropertiesMapper()

    /**
     * The result is never null, since every read of the input goes through a safe call.
     */
    override fun mapNetworkToDomainModel(entity: MoreButtonDto?): MoreButton {
        return MoreButton(
            backgroundImage = entity?.backgroundImage,
            showBackgroundImage = entity?.showBackgroundImage,
            show = entity?.show,
            textSize = entity?.textSize,
            textStyle = entity?.textStyle,
            showIcon = entity?.showIcon,
            contentPadding = layoutContentPaddingMapper.mapNetworkToDomainModel(entity?.contentPadding),
            fontFamily = entity?.fontFamily,
            buttonProperties = entity?.buttonProperties?.let {
                // The let block runs the button mapper only when a value is present, so nested
                // groups that are absent stay null; the text, icon and layout groups below follow
                // the same rule.
                jvButtonPropertiesMapper.mapNetworkToDomainModel(it)
            },
            textProperties = entity?.textProperties?.let {
                jvTextPropertiesMapper.mapNetworkToDomainModel(it)
            },
            iconProperties = entity?.iconProperties?.let {
                jvIconPropertiesMapper.mapNetworkToDomainModel(it)
            },
            layoutProperties = entity?.layoutProperties?.let {
                jvLayoutPropertiesMapper.mapNetworkToDomainModel(it)
            },
            imageProperties = entity?.imageProperties?.let {
                // Image properties have no mapper, and only the scale type is carried into a new
                // ImageProperties.
                ImageProperties(it.scaleType)
            }
        )
    }
}
