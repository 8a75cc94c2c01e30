/*
 * Feeds the concurrency flow for the current asset's info, or null without an asset, into the
 * fragment's overlay collector.
 */
package com.v18.voot.playback.ui

import com.v18.voot.core.model.JVAsset

suspend fun collectConcurrency(fragment: JVPlaybackFragment, current: JVAsset?) {
    fragment.concurrencyPlayerRepository.pollConcurrency(
        current?.concurrencyInfo
    )
        .collect(ConcurrencyResultCollector(fragment))
}
