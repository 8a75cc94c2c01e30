/*
 * For each value cast to Preferences, passes the stored user status through the cipher provider's
 * decodeStringProperty and emits the result. A null result becomes an empty string.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserStatusCollector<T>(
    private val collector: FlowCollector<String>,
    private val serviceLocator: UserPreferenceImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(
            serviceLocator.cipherProvider.decodeStringProperty(
                (value as Preferences)[UserPreferenceImpl.USER_STATUS]
            ) ?: ""
        )
    }
}
