/*
 * Wraps a preference flow as a Boolean flow for the new-feature notification setting; each collect
 * subscribes upstream again through IsNewAppFeatureNotificationEnabledCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsNewAppFeatureNotificationEnabledFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsNewAppFeatureNotificationEnabledCollector(collector))
    }
}
