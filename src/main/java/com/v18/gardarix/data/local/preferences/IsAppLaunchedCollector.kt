/*
 * Maps every preferences snapshot to the Boolean stored under IS_APP_LAUNCHED and emits it
 * downstream, emitting false when nothing is stored yet.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IsAppLaunchedCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
     downstream.emit(value[UserPreferenceImpl.IS_APP_LAUNCHED] ?: false)
    }
}
