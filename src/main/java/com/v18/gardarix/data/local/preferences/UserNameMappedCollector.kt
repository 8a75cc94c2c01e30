package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserNameMappedCollector<T>(
    private val collector: FlowCollector<String>,
    private val impl: UserPreferenceImpl
) : FlowCollector<T> {
    /**
     * Reads [UserPreferenceImpl.USER_NAME], decodes it and emits the result, or an empty string.
     */
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if anything but Preferences arrives; a
        // missing key passes null to the decoder, and a null result becomes "".
        val mapped = (value as Preferences)[UserPreferenceImpl.USER_NAME]
            .let { impl.cipherProvider.decodeStringProperty(it) }
            .orEmpty()
        collector.emit(mapped)
    }
}
