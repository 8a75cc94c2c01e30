/*
 * Turns each Preferences snapshot into the IS_PARENTAL_PIN_SET flag for the downstream collector,
 * emitting false when the key is absent.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences

class IsParentalPinSetCollector (downstream : kotlinx.coroutines.flow.FlowCollector<Boolean>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
    private val downstream = downstream
    override suspend fun emit(value : Preferences) {
        downstream.emit(
            value[UserPreferenceImpl.IS_PARENTAL_PIN_SET] ?: false)
    }
}
