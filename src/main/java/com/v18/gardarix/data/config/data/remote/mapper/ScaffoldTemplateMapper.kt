/*
 * Maps one scaffold template to its domain form. It copies the ids and the main-menu visibility
 * flag and repackages the menu slots into a ScaffoldMenu.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.ScaffoldTemplateDto
import com.v18.gardarix.data.config.domain.model.ScaffoldMenu
import com.v18.gardarix.data.config.domain.model.ScaffoldTemplate
import com.v18.gardarix.data.mapper.IJVDataMapper

class ScaffoldTemplateMapper : IJVDataMapper<ScaffoldTemplateDto, ScaffoldTemplate> {

    override fun mapNetworkToDomainModel(entity: ScaffoldTemplateDto): ScaffoldTemplate {
        return with(entity) {
            // The ScaffoldMenu is created even when menu is null, and in that case every slot is
            // null. The input's fab value goes into the dynamic slot, and bottomMenu goes into
            // bottomMenus.
            ScaffoldTemplate(
                themeId = themeId, id = id,
                menu = ScaffoldMenu(
                    bottomMenus = menu?.bottomMenu,
                    rightMenu = menu?.rightMenu,
                    topMenu = menu?.topMenu,
                    leftMenu = menu?.leftMenu,
                    dynamic = menu?.fab
                ), isMainMenuVisible = isMainMenuVisible
            )
        }
    }
}
