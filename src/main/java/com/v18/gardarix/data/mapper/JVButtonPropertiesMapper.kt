/*
 * Builds domain button properties by sending the DTO's colors through a layout button color mapper
 * and wrapping the result.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.config.data.remote.mapper.JVLayoutButtonColorMapper
import com.v18.gardarix.data.config.data.remote.model.ButtonPropertiesDto
import com.v18.gardarix.data.config.domain.model.ButtonProperties

internal class JVButtonPropertiesMapper :
    IJVDataMapper<ButtonPropertiesDto, ButtonProperties> {
    override fun mapNetworkToDomainModel(entity: ButtonPropertiesDto): ButtonProperties {
        return ButtonProperties(
            jvLayoutButtonColorMapper.mapNetworkToDomainModel(entity.colors)
        )
    }
    /**
     * This is declared below the method but set at construction, so it exists before any mapping
     * call, and every call reuses it.
     */
    private val jvLayoutButtonColorMapper= JVLayoutButtonColorMapper()
}
