/*
 * Builds a domain TrayTitle from a nullable tray title object. The text styling fields are copied
 * one to one, and content padding is delegated to a separate mapper.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.TrayTitleDto
import com.v18.gardarix.data.config.domain.model.TrayTitle
import com.v18.gardarix.data.mapper.IJVDataMapper

internal class JVTrayTitleMapper : IJVDataMapper<TrayTitleDto?, TrayTitle> {
    private val layoutContentPaddingMapper = JVCardContentPaddingMapper()

    override fun mapNetworkToDomainModel(entity: TrayTitleDto?): TrayTitle {
        // The with block binds the nullable entity as this, so every field read needs a safe call.
        // A null input gives a TrayTitle with all copied fields null, while the padding mapper is
        // still called with null.
        return with(entity) {
            TrayTitle(
                show = this?.show,
                fontStyle = this?.fontStyle,
                fontFamily = this?.fontFamily,
                contentPadding = layoutContentPaddingMapper.mapNetworkToDomainModel(this?.contentPadding),
                letterSpacing = this?.letterSpacing,
                fontSize = this?.fontSize,
                lineHeight = this?.lineHeight,
                fontWeight = this?.fontWeight,
                fontColor = this?.fontColor,
                maxLine = this?.maxLine,
                overflow = this?.overflow,
                alignment = this?.alignment
            )
        }
    }
}
