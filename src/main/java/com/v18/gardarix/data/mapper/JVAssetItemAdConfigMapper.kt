/*
 * Converts an asset's network ad config into the domain form, copying the jio ad spot ids and the
 * primary provider without change.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.AdConfigJioDomainModel
import com.v18.gardarix.data.model.content.JVAdConfigDomainModel
import com.v18.gardarix.data.remote.model.content.JVAssetItemAdConfig

/**
 * Maps an asset's ad config; a missing jio block stays null.
 */
internal class JVAssetItemAdConfigMapper : IJVDataMapper<JVAssetItemAdConfig, JVAdConfigDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVAssetItemAdConfig): JVAdConfigDomainModel {
        return JVAdConfigDomainModel(
            jio = entity.jio?.let {
                // All five jio fields are copied unchanged, including the SSAI midroll id and the
                // default bit rate. primaryProvider is still set even when the jio block is
                // absent.
                AdConfigJioDomainModel(
                    midrollAdspotid = it.midrollAdspotid,
                    postrollAdspotid = it.postrollAdspotid,
                    prerollAdspotid = it.prerollAdspotid,
                    midrollAdspotidSsai = it.midrollAdspotidSsai,
                    defaultBitRate = it.defaultBitRate
                )
            },
            primaryProvider = entity.primaryProvider
        )
    }
}
