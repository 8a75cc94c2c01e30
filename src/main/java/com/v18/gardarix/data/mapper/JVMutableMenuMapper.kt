/*
 * Turns a menu DTO into the JVMenu domain model, copying its layout and style fields and mapping
 * the nested menu items, floating-button config and action with their own mappers.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenu
import com.v18.gardarix.data.remote.model.config.JVMenuDto

internal class JVMutableMenuMapper : IJVDataMapper<JVMenuDto, JVMenu> {
    /**
     * One item mapper and one action mapper are created per instance and reused for every call on
     * it.
     */
    private val jvMenuItemMapper = JVMenuItemMapper()
    private val jvActionMapper = JVActionMapper()

    override fun mapNetworkToDomainModel(entity: JVMenuDto): JVMenu {
        // Arguments are positional and must follow the JVMenu constructor order; for example
        // cornerRadius, widthPercentage and heightPercentage come last.
        return JVMenu(
            entity.id,
            entity.elevation,
            entity.behavior,
            entity.bgColor,
            entity.contentColor,
            entity.height,
            entity.menuItems?.map { jvMenuItemMapper.mapNetworkToDomainModel(it) }?.toMutableList(),
            entity.themeId,
            entity.fabConfig?.let {
                // Unlike the item and action mappers, a new fab-config mapper is made on each call
                // where fabConfig is present.
                JVFabConfigMapper().mapNetworkToDomainModel(it)
            },
            entity.action?.let { jvActionMapper.mapNetworkToDomainModel(it) },
            entity.cornerRadius,
            entity.widthPercentage,
            entity.heightPercentage
        )
    }
}
