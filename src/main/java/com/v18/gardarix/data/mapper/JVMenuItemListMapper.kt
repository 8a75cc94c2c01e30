/*
 * Maps a submenu item DTO to its domain model by copying id and text and converting the optional
 * action.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.SubMenuItemDomainModel
import com.v18.gardarix.data.remote.model.config.SubMenuItem

class JVMenuItemListMapper : IJVDataMapper<SubMenuItem, SubMenuItemDomainModel> {
    /**
     * Created once per mapper instance and reused for every item.
     */
    private val jvActionMapper = JVActionMapper()


    /**
     * A null action stays null in the domain item.
     */
    override fun mapNetworkToDomainModel(entity: SubMenuItem): SubMenuItemDomainModel {
        return SubMenuItemDomainModel(
            id = entity.id,
            action = entity.action?.let { jvActionMapper.mapNetworkToDomainModel(it) },
            text = entity.text
        )
    }
}
