/*
 * Boolean flow over a Preferences flow; each collect runs upstream with a fresh
 * IsMediaEndEventSentCollector that wraps the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsMediaEndEventSentFlow(private val upstream : kotlinx.coroutines.flow.Flow<Preferences>) :
    kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector : kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(IsMediaEndEventSentCollector(collector))
    }
}
