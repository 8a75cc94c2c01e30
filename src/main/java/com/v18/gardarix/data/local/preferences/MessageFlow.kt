/*
 * Exposes a Preferences flow as a message string flow by collecting the source through a
 * MessageCollector wrapping each caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageFlow(
    val source: Flow<Preferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = source.collect(MessageCollector(collector))
}
