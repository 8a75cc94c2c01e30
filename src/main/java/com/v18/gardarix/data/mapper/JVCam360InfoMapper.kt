/*
 * Copies a 360-camera record's broadcast start and end, enabled flag, name, type, status and icon
 * into the domain model.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVCam360InfoDomainModel
import com.v18.gardarix.data.remote.model.content.JVCam360Info

internal class JVCam360InfoMapper :
    IJVDataMapper<JVCam360Info, JVCam360InfoDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVCam360Info): JVCam360InfoDomainModel {
        return JVCam360InfoDomainModel(
            entity.broadcastStart,
            entity.enabled,
            entity.broadcastEnd,
            entity.name,
            entity.type,
            entity.status,
            entity.icon,
            entity.action?.let { JVActionMapper().mapNetworkToDomainModel(it) }
        )
    }

}
