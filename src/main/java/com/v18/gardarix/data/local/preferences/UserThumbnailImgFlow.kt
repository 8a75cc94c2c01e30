/*
 * Adapts a preferences flow into a String flow; each collect call collects the upstream once
 * through a UserThumbnailImgCollector wrapping the caller's collector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserThumbnailImgFlow(private val upstream: Flow<Preferences>) : Flow<String>{
    override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(UserThumbnailImgCollector(collector))
    }
}
