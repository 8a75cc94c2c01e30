/*
 * Receives preference snapshots and emits the decoded MOBILE entry of each to the wrapped string
 * collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ListenerForMobileFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val userPreferences: UserPreferenceImpl
) : FlowCollector<T> {
    /**
     * Snapshots must be Preferences instances; a null decoding result is emitted as an empty
     * string, so downstream always receives text.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            userPreferences.cipherProvider.decodeStringProperty(
                (value as Preferences).get(
                    UserPreferenceImpl.MOBILE
                )
            ) ?: ""
        )
    }

}
