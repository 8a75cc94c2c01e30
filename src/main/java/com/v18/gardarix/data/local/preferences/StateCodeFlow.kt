/*
 * Adapts a source flow into a Flow of String by routing every collection through a
 * StateCodeFlowCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateCodeFlow<T>(
    private val flow: Flow<T>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StateCodeFlowCollector(collector))
    }
}
