/*
 * Reads GENDER from each preferences snapshot, passes it to cipherProvider.decodeStringProperty
 * and emits the result downstream.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GenderFlowCollector(
    private val downstream: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<Preferences> {

    /**
     * When the decode call returns null, an empty string is emitted instead.
     */
    override suspend fun emit(value: Preferences) =
        downstream.emit(userPreferenceImpl.cipherProvider.decodeStringProperty(value[UserPreferenceImpl.GENDER]).orEmpty())
}
