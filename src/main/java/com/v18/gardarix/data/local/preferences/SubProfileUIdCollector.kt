/*
 * Reads SUB_PROFILE_UID from each Preferences snapshot, decodes it with the cipher provider of
 * userPreference, and forwards the result downstream, or an empty string if decoding gives null.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SubProfileUIdCollector(
	private val downstream: FlowCollector<String>,
	private val userPreference: UserPreferenceImpl,
) : FlowCollector<Preferences> {
	public override suspend fun emit(it: Preferences) {
		val preferences = it
	downstream.emit(userPreference.cipherProvider.decodeStringProperty(preferences[UserPreferenceImpl.SUB_PROFILE_UID]) ?: "")
	}
}
