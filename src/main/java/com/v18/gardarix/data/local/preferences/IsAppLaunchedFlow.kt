/*
 * Adapts a preferences flow into a Boolean flow; each collect call collects the upstream once
 * through an IsAppLaunchedCollector wrapping the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAppLaunchedFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsAppLaunchedCollector(collector))
    }
}
