/*
 * Maps the scaffold config response by converting each scaffold template through one shared
 * ScaffoldTemplateMapper, collecting the results into a mutable list.
 */
package com.v18.gardarix.data.config.data.remote.mapper

import com.v18.gardarix.data.config.data.remote.model.JVScaffoldDto
import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.mapper.IJVDataMapper

internal class JVScaffoldMapper : IJVDataMapper<JVScaffoldDto, JVScaffold> {
    private val scaffoldMapper = ScaffoldTemplateMapper()
    override fun mapNetworkToDomainModel(entity: JVScaffoldDto): JVScaffold {
        // A null scaffolds list stays null and does not become an empty list.
        return JVScaffold(entity.scaffolds?.map { scaffoldMapper.mapNetworkToDomainModel(it) }?.toMutableList())
    }
}
