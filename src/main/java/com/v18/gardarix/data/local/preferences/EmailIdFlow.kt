/*
 * Turns a stream of stored preferences into a stream of email strings. Each collect wraps the
 * caller's collector in an EmailIdFlowCollector, which maps every snapshot.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailIdFlow(
    private val upstream: Flow<Preferences>,
    private val userPreferenceImpl: UserPreferenceImpl
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EmailIdFlowCollector(collector, userPreferenceImpl))
    }
}
