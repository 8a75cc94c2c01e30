/*
 * Builds the multi-camera info domain model from its network form, copying scalar fields directly
 * and converting the nested action through JVActionMapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVMultiCamInfoDomainModel
import com.v18.gardarix.data.remote.model.content.JVMultiCamInfo

internal class JVMultiCamInfoMapper : IJVDataMapper<JVMultiCamInfo, JVMultiCamInfoDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVMultiCamInfo): JVMultiCamInfoDomainModel {
        return JVMultiCamInfoDomainModel(
            enabled = entity.enabled,
            broadcastStart = entity.broadcastStart,
            broadcastEnd = entity.broadcastEnd,
            name = entity.name,
            type = entity.type,
            status = entity.status,
            icon = entity.icon,
            action = entity.action?.let { JVActionMapper().mapNetworkToDomainModel(it) }
        )
    }
}
