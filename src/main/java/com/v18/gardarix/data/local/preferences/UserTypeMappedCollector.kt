/*
 * Emits one string per Preferences snapshot: USER_TYPE, decoded by impl.cipherProvider, or an
 * empty string when decoding yields null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserTypeMappedCollector<T>(
    private val collector: FlowCollector<String>,
    private val impl: UserPreferenceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-Preferences value makes this cast throw ClassCastException.
        val mapped = (value as Preferences)[UserPreferenceImpl.USER_TYPE]
            .let { impl.cipherProvider.decodeStringProperty(it) }
            .orEmpty()
        collector.emit(mapped)
    }
}
