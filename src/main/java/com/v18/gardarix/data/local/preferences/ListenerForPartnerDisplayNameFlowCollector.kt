/*
 * Adapts a string collector to accept preference snapshots, passing along the decoded
 * PARTNER_DISPLAY_NAME entry of each one.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ListenerForPartnerDisplayNameFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val userPreferences: UserPreferenceImpl
) : FlowCollector<T> {
    /**
     * A null result from decodeStringProperty is replaced with an empty string; a value that is
     * not a Preferences fails the cast.
     */
    override suspend fun emit(value: T) {
        collector.emit(
            userPreferences.cipherProvider.decodeStringProperty(
                (value as Preferences).get(
                    UserPreferenceImpl.PARTNER_DISPLAY_NAME
                )
            ) ?: ""
        )
    }

}
