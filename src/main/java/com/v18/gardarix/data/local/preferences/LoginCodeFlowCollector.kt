package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Emits the decoded login code, or an empty string when none is stored
internal class LoginCodeFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val userPreferenceImpl: UserPreferenceImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if this collector is ever given anything
        // other than Preferences.
        val preferences = value as Preferences
        val encryptedValue = preferences[UserPreferenceImpl.LOGIN_CODE]
        // A missing key passes null through, and orEmpty turns any null result into an empty
        // string.
        val decrypted = userPreferenceImpl.cipherProvider.decodeStringProperty(encryptedValue).orEmpty()
        collector.emit(decrypted)
    }
}
