/*
 * Adapts a source flow into a Flow of String, passing defaultValue along to the
 * StreamingQualityFlowCollector it creates for each collection.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StreamingQualityFlow<T>(
    private val flow: Flow<T>,
    private val defaultValue: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StreamingQualityFlowCollector(collector, defaultValue))
    }

}
