/*
 * Maps each preferences snapshot from the upstream flow to the crypto error flag, emitting one
 * boolean per snapshot with no deduplication or filtering.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CryptoKeyErrorReportedFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(Collector(collector))
    }

    class Collector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An absent key reads as false, so the flag stays off until it is first written.
            val emitValue = value[AppPreferenceRepositoryImpl.PREF_KEY_IS_CRYPTO_ERROR] ?: false
            collector.emit(emitValue)
        }
    }
}
