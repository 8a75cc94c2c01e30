/*
 * Builds the domain form of one content tray, copying its layout, API and template fields, mapping
 * meta and ad meta with their own mappers, and making sure every tray ends up with an id.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.view.JVTrayItemDomain
import com.v18.gardarix.data.remote.model.content.JVTraysItem
import java.util.UUID

internal class JVTrayItemMapper : IJVDataMapper<JVTraysItem, JVTrayItemDomain> {
    /**
     * Both nested mappers are held per instance and reused for every tray mapped by it.
     */
    private val metaMapper = TrayMetaMapper()
    private val adMetaMapper = JVAdMetaMapper()
    override fun mapNetworkToDomainModel(entity: JVTraysItem): JVTrayItemDomain {
        // Arguments are positional and must keep the JVTrayItemDomain constructor order.
        return JVTrayItemDomain(
            entity.description,
            entity.title,
            entity.algoliaQueryFilters,
            entity.layout,
            entity.meta?.let { m -> metaMapper.mapNetworkToDomainModel(m) },
            entity.adMeta?.let { m -> adMetaMapper.mapNetworkToDomainModel(m) },
            entity.moreLayout,
            entity.apiUrl,
            entity.trayId,
            entity.apiPath,
            entity.id ?: UUID.randomUUID().toString(),
            entity.status,
            entity.tabId,
            entity.layoutOptions,
            entity.layoutTemplateId,
            entity.cardTemplateId,
            entity.externalUrl,
            entity.clientId,
            entity.trayTabs,
            entity.moreButtons
        )
    }
}
