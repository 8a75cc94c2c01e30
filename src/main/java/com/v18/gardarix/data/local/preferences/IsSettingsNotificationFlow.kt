/*
 * Adapts a preference flow into the settings-notification Boolean; each collect subscribes
 * upstream anew and maps every snapshot through IsSettingsNotificationCollector.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsSettingsNotificationFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(IsSettingsNotificationCollector(collector))
    }
}
