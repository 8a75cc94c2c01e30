/*
 * Maps each preferences snapshot to its EMAIL_ID entry, run through the shared cipherProvider, and
 * forwards one string per snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EmailIdFlowCollector(
    private val downstream: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<Preferences> {

    /**
     * When decodeStringProperty returns null, an empty string is emitted, so collectors never see
     * null.
     */
    override suspend fun emit(value: Preferences) =
        downstream.emit(userPreferenceImpl.cipherProvider.decodeStringProperty(value[UserPreferenceImpl.EMAIL_ID]).orEmpty())
}
