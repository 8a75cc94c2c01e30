/*
 * Converts each preferences snapshot into the INTERACTIVITY_ACCESS_TOKEN string via
 * userPreferenceImpl.cipherProvider and emits it downstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class InteractivityTokenFlowCollector(
    private val downstream: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<Preferences> {

    /**
     * orEmpty turns a null decode result into an empty string, so downstream always receives a
     * non-null string.
     */
    override suspend fun emit(value: Preferences) = downstream.emit(userPreferenceImpl.cipherProvider.decodeStringProperty(value[UserPreferenceImpl.INTERACTIVITY_ACCESS_TOKEN]).orEmpty())
}
