/*
 * Turns an optional ButtonColorsDto into ButtonColors by copying the container, content, disabled,
 * focus and unfocused colors unchanged.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.ButtonColorsDto
import com.v18.gardarix.data.config.domain.model.common.ButtonColors
import com.v18.gardarix.data.mapper.IJVDataMapper

class JVLayoutButtonColorMapper : IJVDataMapper<ButtonColorsDto?, ButtonColors> {
    /**
     * A null DTO gives a ButtonColors with all six colors null and does not throw, so the result
     * can always be used without a null check.
     */
    override fun mapNetworkToDomainModel(entity: ButtonColorsDto?): ButtonColors {
        return ButtonColors(
            containerColor = entity?.containerColor,
            contentColor = entity?.contentColor,
            disabledContainerColor = entity?.disabledContainerColor,
            disabledContentColor = entity?.disabledContentColor,
            focusColor = entity?.focusColor,
            unfocusedColor = entity?.unfocusedColor
        )
    }
}
