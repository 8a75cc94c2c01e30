/*
 * Maps each preferences snapshot to the stored videos view count, read directly without decoding,
 * through a PeVideosViewsCountFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PeVideosViewsCountFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(PeVideosViewsCountFlowCollector(collector))
    }
}
