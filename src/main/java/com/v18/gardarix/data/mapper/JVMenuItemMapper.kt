/*
 * Converts a menu item DTO into its domain model. Plain fields such as icon URLs, label, badge,
 * route, view type and drawables are copied. Action, constraints, submenu items, text, icon and
 * layout properties and visibility states are handed to child mappers. Each nested field is mapped
 * only when present, and mapped lists keep their source order.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuItemDomainModel
import com.v18.gardarix.data.remote.model.config.JVMenuItem

class JVMenuItemMapper : IJVDataMapper<JVMenuItem, JVMenuItemDomainModel> {
    /**
     * Child mappers are built once per JVMenuItemMapper and reused. Building it also creates the
     * layout mapper's four children and the icon mapper's padding mapper.
     */
    private val jvActionMapper = JVActionMapper()
    private val jvConstraintsItemMapper = JVConstraintsItemMapper()
    /**
     * Handles the nested submenu entries, each reduced to id, action and text.
     */
    private val jvMenuItemListMapper = JVMenuItemListMapper()
    private val jvTextPropertiesMapper = JVTextPropertiesMapper()
    private val jvIconPropertiesMapper = JVIconPropertiesMapper()
    private val jvLayoutPropertiesMapper = JVLayoutPropertiesMapper()

    /**
     * A null nested object or list stays null, and an empty list stays empty.
     */
    override fun mapNetworkToDomainModel(entity: JVMenuItem): JVMenuItemDomainModel = JVMenuItemDomainModel(
        action = entity.action?.let { jvActionMapper.mapNetworkToDomainModel(it) },
        activeIconUrl = entity.activeIconUrl,
        badge = entity.badge,
        constraints = entity.constraints?.map { jvConstraintsItemMapper.mapNetworkToDomainModel(it) },
        inactiveIconUrl = entity.inactiveIconUrl,
        label = entity.label,
        menuItems = entity.menuItems?.map { jvMenuItemListMapper.mapNetworkToDomainModel(it) },
        refId = entity.refId,
        relativeViewPath = entity.relativeViewPath,
        svgActiveIconUrl = entity.svgActiveIconUrl,
        svgInactiveIconUrl = entity.svgInactiveIconUrl,
        textProperties = entity.textProperties?.let { jvTextPropertiesMapper.mapNetworkToDomainModel(it) },
        type = entity.type,
        iconProperties = entity.iconProperties?.let {
            jvIconPropertiesMapper.mapNetworkToDomainModel(it)
        },
        layoutProperties = entity.layoutProperties?.let {
            jvLayoutPropertiesMapper.mapNetworkToDomainModel(it)
        },
        viewType = entity.viewType,
        route = entity.route,
        visibilityState = entity.visibilityState?.map { JVVisibilityStateMapper().mapNetworkToDomainModel(it) },
        activeDrawable = entity.activeDrawable,
        inActiveDrawable = entity.inActiveDrawable
    )
}
