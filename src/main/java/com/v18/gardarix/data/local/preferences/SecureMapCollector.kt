/*
 * Adapts a string collector to take preferences snapshots, forwarding each snapshot's stored user
 * ID downstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SecureMapCollector(private val collector: FlowCollector<String>) : FlowCollector<Preferences> {
    /**
     * A snapshot without a USER_ID entry still emits, sending an empty string.
     */
    override suspend fun emit(value: Preferences) = collector.emit(value[UserPreferenceImpl.USER_ID] ?: "")
}
