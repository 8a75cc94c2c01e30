/*
 * Maps each Preferences snapshot to the string under PREF_KEY_PIN and emits it, substituting an
 * empty string when no value is stored.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PinCollector<T>(val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_PIN].orEmpty())
}
