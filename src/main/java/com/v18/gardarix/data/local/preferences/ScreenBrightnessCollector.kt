/*
 * Converts each Preferences snapshot into the Int under PREF_KEY_BRIGHTNESS and forwards it; the
 * cast requires every upstream value to be Preferences.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ScreenBrightnessCollector<T>(
    val collector: FlowCollector<Int>,
) : FlowCollector<T> {

    // -1 when no brightness has been stored
    override suspend fun emit(value: T) = collector.emit((value as Preferences)[AppPreferenceRepositoryImpl.PREF_KEY_BRIGHTNESS] ?: -1)
}
