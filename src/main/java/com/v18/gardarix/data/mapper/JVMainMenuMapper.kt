/*
 * Maps the menu response DTO into the domain menu model. Each of the five menu lists (fab, bottom,
 * top, left, right) is converted through one shared mutable-menu mapper, and the id, label and
 * platform fields are copied directly.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuDomainModel
import com.v18.gardarix.data.remote.model.config.JVMenuResponseModelDto

class JVMainMenuMapper : IJVDataMapper<JVMenuResponseModelDto, JVMenuDomainModel> {
    /**
     * This single JVMutableMenuMapper instance serves all five lists.
     */
    private val jvMenuMapper = JVMutableMenuMapper()

    /**
     * Each mapped list is made mutable with toMutableList, and a null list stays null. primaryMenu
     * is copied as it is rather than mapped.
     */
    override fun mapNetworkToDomainModel(entity: JVMenuResponseModelDto): JVMenuDomainModel = JVMenuDomainModel(
        id = entity.id,
        fabMenu = entity.fabMenu?.map { jvMenuMapper.mapNetworkToDomainModel(it) }?.toMutableList(),
        bottomMenu = entity.bottomMenu?.map { jvMenuMapper.mapNetworkToDomainModel(it) }?.toMutableList(),
        label = entity.label,
        platformId = entity.platformId,
        primaryMenu = entity.primaryMenu,
        primaryMenuId = entity.primaryMenuId,
        topMenu = entity.topMenu?.map { jvMenuMapper.mapNetworkToDomainModel(it) }?.toMutableList(),
        leftMenu = entity.leftMenu?.map { jvMenuMapper.mapNetworkToDomainModel(it) }?.toMutableList(),
        rightMenu = entity.rightMenu?.map { jvMenuMapper.mapNetworkToDomainModel(it) }?.toMutableList(),
    )
}
