/*
 * Converts each preference snapshot into one Boolean: the value stored under
 * PREF_KEY_NOTIF_RECOMMENDED_FOR_YOU, or false when that key has not been written.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsRecommendedForYouNotificationEnabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceRepositoryImpl.PREF_KEY_NOTIF_RECOMMENDED_FOR_YOU] ?: false)
    }
}
