/*
 * Exposes a Preferences flow as a Flow<String> of the date of birth, handing UserPreferenceImpl to
 * each wrapper for its cipherProvider.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenerForDateOfBirthFlow(
    private val flow: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A fresh wrapper is built for every collect call.
        flow.collect(ListenerForDateOfBirthCollector(collector, userPreferenceImpl))
    }
}
