/*
 * Converts a network concurrency-info payload into its domain model by copying the enabled flag,
 * both polling settings and the URL.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVConcurrencyInfoDomainModel
import com.v18.gardarix.data.remote.model.content.JVConcurrencyInfo

class JVConcurrencyInfoMapper : IJVDataMapper<JVConcurrencyInfo, JVConcurrencyInfoDomainModel> {
    /**
     * Values pass through unchanged, with no defaults or checks applied.
     */
    override fun mapNetworkToDomainModel(entity: JVConcurrencyInfo): JVConcurrencyInfoDomainModel = JVConcurrencyInfoDomainModel(
        enabled = entity.enabled,
        pollEnabled = entity.pollEnabled, pollInterval = entity.pollInterval, url = entity.url,
    )
}
