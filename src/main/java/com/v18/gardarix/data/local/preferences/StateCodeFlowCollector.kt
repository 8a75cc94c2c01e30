/*
 * Emits PREF_KEY_STATE_CODE from each Preferences value, or an empty string when the key is
 * missing; values that are not Preferences fail the cast.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class StateCodeFlowCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_STATE_CODE] ?: "")
    }
}
