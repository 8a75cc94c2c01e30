/*
 * Adapts a source flow into a Flow of Boolean by routing every collection through a
 * StatusFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFlow<T>(
    private val flow: Flow<T>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(StatusFlowCollector(collector))
    }
}
