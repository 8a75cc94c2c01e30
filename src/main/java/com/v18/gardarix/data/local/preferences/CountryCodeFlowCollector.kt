/*
 * Emits the PREF_KEY_COUNTRY_CODE value of each incoming Preferences snapshot downstream, or an
 * empty string when that key is unset.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CountryCodeFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppPreferenceRepositoryImpl.PREF_KEY_COUNTRY_CODE] ?: "")
    }
}
