/*
 * Maps each Preferences snapshot to the AGE entry, passed through the given UserPreferenceImpl's
 * cipherProvider, and forwards the resulting String downstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ListenerForAgeCollector(
    private val collector: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The raw entry is null when the key is absent; any null result falls back to "".
        val age = userPreferenceImpl.cipherProvider.decodeStringProperty(value[UserPreferenceImpl.AGE]) ?: ""
        collector.emit(age)
    }
}
