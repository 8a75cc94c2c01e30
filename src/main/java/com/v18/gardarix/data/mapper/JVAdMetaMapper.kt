/*
 * Converts a tray's ad meta into its domain form. Layout, position, screen, subType and type are
 * copied unchanged. The nested ad config is rebuilt only when it is present.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.view.AdConfigDomain
import com.v18.gardarix.data.model.view.JVAdMetaDomain
import com.v18.gardarix.data.remote.model.content.AdMetaModel

/**
 * Maps a tray's ad meta; the jio ad block goes through [JVJioAdConfigMapper].
 */
internal class JVAdMetaMapper : IJVDataMapper<AdMetaModel, JVAdMetaDomain> {
    /**
     * Created once per JVAdMetaMapper and reused for every call, unlike the mappers that other
     * classes here create per call.
     */
    private val jioAdConfigMapper = JVJioAdConfigMapper()

    override fun mapNetworkToDomainModel(entity: AdMetaModel): JVAdMetaDomain {
        return JVAdMetaDomain(
            layout = entity.layout,
            position = entity.position,
            screen = entity.screen,
            subType = entity.subType,
            type = entity.type,
            adConfig = entity.adConfig?.let {
                // An adConfig with a null jio block still yields an AdConfigDomain that keeps
                // primaryProvider and showDuringInstreamAd.
                AdConfigDomain(
                    jio = it.jio?.let { jio -> jioAdConfigMapper.mapNetworkToDomainModel(jio) },
                    primaryProvider = it.primaryProvider,
                    showDuringInstreamAd = it.showDuringInstreamAd
                )
            }
        )
    }
}
