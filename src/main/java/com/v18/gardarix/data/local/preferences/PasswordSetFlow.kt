/*
 * Cold flow that subscribes to upstream on each collect call and emits the PASSWORD_SET flag for
 * every Preferences snapshot. It emits false while the key is unset.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PasswordSetFlow(
	private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		upstream.collect(
	  object : FlowCollector<Preferences> {
          public override suspend fun emit(it: Preferences) {
              val preferences = it
	collector.emit(preferences[UserPreferenceImpl.PASSWORD_SET] ?: false ) 
          }
      },)
	}
}
