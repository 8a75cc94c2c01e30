/*
 * Builds an asset's carousel meta: the two display lines and the display type are copied, and
 * autoplay content goes through a new JVAutoPlayContentMapper. The live score and concurrency
 * blocks are rebuilt inline.
 */
package com.v18.gardarix.data.mapper

import com.v18.gardarix.data.model.content.JVCarouselMetaDomainModel
import com.v18.gardarix.data.model.content.JVConcurrencyDataDomainModel
import com.v18.gardarix.data.model.content.JVLiveScoreDomainModel
import com.v18.gardarix.data.remote.model.content.JVCarouselMeta

/**
 * Maps an asset's carousel meta; each nested block is mapped only when present.
 */
internal class JVAssetItemCarousalMapper : IJVDataMapper<JVCarouselMeta, JVCarouselMetaDomainModel> {
    override fun mapNetworkToDomainModel(entity: JVCarouselMeta): JVCarouselMetaDomainModel {
        return JVCarouselMetaDomainModel(
            line1 = entity.line1,
            line2 = entity.line2,
            metaDisplayType = entity.metaDisplayType,
            autoPlayContent = entity.autoPlayContent?.let { JVAutoPlayContentMapper().mapNetworkToDomainModel(it) },
            liveScore = entity.liveScore?.let {
                // The arguments are positional, so they must follow JVLiveScoreDomainModel's
                // constructor order: enabled flag, domain, uri, poll, pollInterval.
                JVLiveScoreDomainModel(it.isLiveScoreEnabled, it.domain, it.uri, it.poll, it.pollInterval)
            },
            concurrencyData = entity.concurrencyData?.let {
                // Concurrency data uses the same positional order, with the concurrency-enabled
                // flag first.
                JVConcurrencyDataDomainModel(it.isConcurrencyDataEnabled, it.domain, it.uri, it.poll, it.pollInterval)
            }
        )
    }
}
