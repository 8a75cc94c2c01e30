/*
 * Copies a title's text and its font family, size and colour from the network model into the title
 * domain model.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVTitleDomainModel
import com.v18.gardarix.data.remote.model.config.JVTitle

internal class JVTitleMapper : IJVDataMapper<JVTitle, JVTitleDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVTitle): JVTitleDomainModel {
        // No fallbacks are applied, so null or missing font values in the input stay as they are.
        return JVTitleDomainModel(
            text = entity.text,
            fontFamily = entity.fontFamily,
            fontSize = entity.fontSize,
            fontColor = entity.fontColor
        )
    }
}
