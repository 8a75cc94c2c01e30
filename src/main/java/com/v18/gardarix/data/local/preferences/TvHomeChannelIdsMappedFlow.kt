/*
 * Exposes a Flow<Preferences> as a Flow<String>: each collect call wraps the caller's collector in
 * a new TvHomeChannelIdsMappedCollector and collects the upstream flow through it.
 */
package com.v18.gardarix.data.local.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class TvHomeChannelIdsMappedFlow(
    private val flow: Flow<Preferences>,
    private val impl: UserPreferenceImpl
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            TvHomeChannelIdsMappedCollector(collector,impl)
        )
    }
}
