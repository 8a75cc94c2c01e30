/*
 * Maps each Preferences snapshot to a string.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserEntitlementStatusMappedCollector<T>(
    private val collector: FlowCollector<String>,
    private val impl: UserPreferenceImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Reads USER_ENTITLEMENT_STATUS, decodes it through impl.cipherProvider and turns a null
        // result into an empty string, so downstream never receives null.
        val mapped = (value as Preferences)[UserPreferenceImpl.USER_ENTITLEMENT_STATUS]
            .let { impl.cipherProvider.decodeStringProperty(it) }
            .orEmpty()
        collector.emit(mapped)
    }
}
