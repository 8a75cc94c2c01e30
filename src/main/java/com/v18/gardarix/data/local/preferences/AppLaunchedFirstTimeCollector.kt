/*
 * Reads the APPLAUNCHED flag from each preferences snapshot and passes it downstream as a Boolean.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class AppLaunchedFirstTimeCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * The value must be a Preferences instance, and an unset key emits false.
     */
    override suspend fun emit(value: T) {
        downstream.emit(((value as Preferences)[AppPreferenceRepositoryImpl.APPLAUNCHED] ?: false))
    }
}
