/*
 * Adapts a preferences flow into a Boolean flow; each collect call collects the upstream once
 * through IsFirstAppSessionCollector, which reads an absent key as true.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFirstAppSessionFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsFirstAppSessionCollector(collector))
    }
}
