/*
 * Turns a preferences flow into a Boolean flow of the APPLAUNCHED flag by collecting upstream
 * through AppLaunchedFirstTimeCollector.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class AppLaunchedFirstTimeFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    /**
     * Each collect call starts a fresh upstream collection, emitting one value per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AppLaunchedFirstTimeCollector(collector))
    }
}
