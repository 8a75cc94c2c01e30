/*
 * Turns each Preferences snapshot into the PASSWORD_SET flag and forwards it downstream, sending
 * false when the key is absent.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PasswordSetCollector(
	private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
	public override suspend fun emit(it: Preferences) {
		val preferences = it
	downstream.emit(preferences[UserPreferenceImpl.PASSWORD_SET] ?: false)
	}
}
