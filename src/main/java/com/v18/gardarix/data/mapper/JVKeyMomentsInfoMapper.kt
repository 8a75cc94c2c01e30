/*
 * Maps key-moments info to its domain model by copying enabled and name and converting an optional
 * action through the action mapper.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVKeyMomentsInfoDomainModel
import com.v18.gardarix.data.remote.model.content.JVKeyMomentsInfo

class JVKeyMomentsInfoMapper : IJVDataMapper<JVKeyMomentsInfo, JVKeyMomentsInfoDomainModel> {
    /**
     * A null action stays null; otherwise a new JVActionMapper is created for this call.
     */
    override fun mapNetworkToDomainModel(entity: JVKeyMomentsInfo): JVKeyMomentsInfoDomainModel =
        JVKeyMomentsInfoDomainModel(
            enabled = entity.enabled,
            name = entity.name,
            action = entity.action?.let { JVActionMapper().mapNetworkToDomainModel(it) },
        )
}
