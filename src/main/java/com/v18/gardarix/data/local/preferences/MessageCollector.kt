/*
 * Maps each Preferences snapshot to the string under PREF_KEY_MESSAGE and emits it, substituting
 * an empty string when the key is missing.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MessageCollector<T>(val collector: FlowCollector<String>) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_MESSAGE].orEmpty())
}
