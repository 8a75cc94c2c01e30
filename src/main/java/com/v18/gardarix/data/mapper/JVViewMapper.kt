/*
 * Converts a view (screen) response into its domain model, copying the view's settings and mapping
 * its trays and tabs with JVTrayItemMapper and JVTabItemMapper, which are reused across calls.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.view.JVViewDomainModel
import com.v18.gardarix.data.remote.model.content.JVViewResponse

internal class JVViewMapper : IJVDataMapper<JVViewResponse, JVViewDomainModel> {
    private val trayItemMapper = JVTrayItemMapper()
    private val tabItemMapper = JVTabItemMapper()
    override fun mapNetworkToDomainModel(entity: JVViewResponse): JVViewDomainModel {
        // Arguments are positional and must match the JVViewDomainModel constructor order exactly.
        return JVViewDomainModel(
            entity.editable,
            entity.customizable,
            entity.description,
            entity.trays.filterNotNull().map { trayItemMapper.mapNetworkToDomainModel(it) },
            entity.platformId,
            entity.jsonMemberDefault,
            entity.name,
            entity.variant,
            entity.basePlatform,
            entity.trayCount,
            entity.id,
            entity.includeBaseTrays,
            entity.slug,
            entity.status,
            entity.tabbed,
            entity.title,
            entity.subTitle,
            entity.tabId,
            entity.externalUrl,
            entity.tabs.filterNotNull().map { tabItemMapper.mapNetworkToDomainModel(it) },
            entity.scaffoldId
        )
    }
}
