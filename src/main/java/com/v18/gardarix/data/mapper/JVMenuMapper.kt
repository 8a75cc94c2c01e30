/*
 * Converts a menu network response into the main-menu domain model by passing each response field
 * straight through, with no defaults or nested mapping.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVMainMenu
import com.v18.gardarix.data.remote.model.content.JVMenuResponse

internal class JVMenuMapper : IJVDataMapper<JVMenuResponse, JVMainMenu> {

    override fun mapNetworkToDomainModel(entity: JVMenuResponse): JVMainMenu {
        // Arguments are positional, so their order must match the JVMainMenu constructor; subMenus
        // is handed over as is, not mapped.
        return JVMainMenu(
            entity.label,
            entity.menuType,
            entity.viewType,
            entity.title,
            entity.description,
            entity.subMenus,
            entity.platformId,
            entity.enabled,
            entity.activeIconUrl,
            entity.inactiveIconUrl
        )
    }
}
