/*
 * Maps the network defaults config to its domain model by passing only assetId, by position, to
 * the constructor.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.domain.config.menuresponse.JVDefaultsDomainModel
import com.v18.gardarix.data.remote.model.config.JVDefaults

class JVDefaultsMapper : IJVDataMapper<JVDefaults, JVDefaultsDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVDefaults): JVDefaultsDomainModel = JVDefaultsDomainModel(entity.assetId)
}
