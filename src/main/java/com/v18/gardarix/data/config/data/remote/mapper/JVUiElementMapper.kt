/*
 * Turns a UI element network object into the domain UiElement by rebuilding each property group
 * field by field: text, layout, icon, image and button colours. Padding, corner radius and
 * constraints go through three card mappers kept as fields and reused on every call, while scrim
 * colours and the offset are built inline. Every nested group object is always created, so a group
 * missing from the input becomes a domain object with null fields, not a null group.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.UiElementDto
import com.v18.gardarix.data.config.domain.model.ButtonProperties
import com.v18.gardarix.data.config.domain.model.CustomOffset
import com.v18.gardarix.data.config.domain.model.IconProperties
import com.v18.gardarix.data.config.domain.model.ImageProperties
import com.v18.gardarix.data.config.domain.model.LayoutProperties
import com.v18.gardarix.data.config.domain.model.ScrimColor
import com.v18.gardarix.data.config.domain.model.TextProperties
import com.v18.gardarix.data.config.domain.model.UiElement
import com.v18.gardarix.data.config.domain.model.common.ButtonColors
import com.v18.gardarix.data.mapper.IJVDataMapper

internal class JVUiElementMapper : IJVDataMapper<UiElementDto, UiElement> {
    /**
     * Maps each entry of the layout constraints list one at a time.
     */
    private val cardConstraintMapper = JVCardConstraintMapper()
    /**
     * Called three times per element, for text, layout and icon padding, and handed null for any
     * of these groups that is missing.
     */
    private val cardContentPaddingMapper = JVCardContentPaddingMapper()
    /**
     * Receives the layout corner radius, which is null when layout properties are absent.
     */
    private val cardCornerRadiusMapper = JVCardCornerRadiusMapper()

    /**
     * Button colours are read through two nullable levels, buttonProperties and then colors. If
     * either level is missing, all six colours come out null.
     */
    override fun mapNetworkToDomainModel(entity: UiElementDto): UiElement {
        // Inside this block, this refers to the input entity, so each this.group?.field chain
        // reads one nested input value.
        return with(entity) {
            // refId and type are copied unchanged. The offset is always built, so an input offset
            // with only x = 4 gives CustomOffset(x = 4, y = null).
            UiElement(
                refId = refId,
                type = type,
                textProperties = TextProperties(
                    fontStyle = this.textProperties?.fontStyle,
                    fontFamily = this.textProperties?.fontFamily,
                    fontWeight = this.textProperties?.fontWeight,
                    fontSize = this.textProperties?.fontSize,
                    fontColor = this.textProperties?.fontColor,
                    lineHeight = this.textProperties?.lineHeight,
                    maxLine = this.textProperties?.maxLine,
                    overflow = this.textProperties?.overflow,
                    alignment = this.textProperties?.alignment,
                    contentPadding = cardContentPaddingMapper.mapNetworkToDomainModel(this.textProperties?.contentPadding)
                ),
                layoutProperties = LayoutProperties(
                    shape = this.layoutProperties?.shape,
                    scrimColors = this.layoutProperties?.scrimColors?.map {
                        // Each scrim entry may itself be null and still becomes a ScrimColor with
                        // null position and colour, so the output list has as many entries as the
                        // input. A null scrim list stays null.
                        ScrimColor(
                            position = it?.position,
                            color = it?.color
                        )
                    },
                    contentPadding = cardContentPaddingMapper.mapNetworkToDomainModel(this.layoutProperties?.contentPadding),
                    cornerRadius = cardCornerRadiusMapper.mapNetworkToDomainModel(this.layoutProperties?.cornerRadius),
                    constraints = this.layoutProperties?.constraints?.map {
                        // Unlike scrim colours, a missing constraints list becomes an empty list,
                        // so this mapper never passes null constraints.
                        cardConstraintMapper.mapNetworkToDomainModel(it)
                    } ?: emptyList(),
                    offset = CustomOffset(
                        x = this.layoutProperties?.offset?.x,
                        y = this.layoutProperties?.offset?.y
                    ),
                    scrimOrientation = this.layoutProperties?.scrimOrientation,
                    heightFull = this.layoutProperties?.heightFull,
                    widthFull = this.layoutProperties?.widthFull,
                    heightWrap = this.layoutProperties?.heightWrap,
                    widthWrap = this.layoutProperties?.widthWrap,
                    heightPercent = this.layoutProperties?.heightPercent,
                    widthPercent = this.layoutProperties?.widthPercent
                ),
                iconProperties = IconProperties(
                    contentPadding = cardContentPaddingMapper.mapNetworkToDomainModel(this.iconProperties?.contentPadding),
                    iconSize = this.iconProperties?.iconSize,
                    tintColor = this.iconProperties?.tintColor,
                    isTrailing = this.iconProperties?.isTrailing,
                    scaleType = this.iconProperties?.scaleType,
                    verticalPadding = this.iconProperties?.verticalPadding,
                    horizontalPadding = this.iconProperties?.horizontalPadding
                ),
                imageProperties = ImageProperties(
                    scaleType = this.imageProperties?.scaleType
                ),
                buttonProperties = ButtonProperties(
                    colors = ButtonColors(
                        containerColor = this.buttonProperties?.colors?.containerColor,
                        contentColor = this.buttonProperties?.colors?.contentColor,
                        disabledContainerColor = this.buttonProperties?.colors?.disabledContainerColor,
                        disabledContentColor = this.buttonProperties?.colors?.disabledContentColor,
                        focusColor = this.buttonProperties?.colors?.focusColor,
                        unfocusedColor = this.buttonProperties?.colors?.unfocusedColor
                    )
                )
            )
        }
    }
}
