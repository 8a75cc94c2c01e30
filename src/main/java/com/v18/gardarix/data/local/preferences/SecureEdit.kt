/*
 * Declares secureEdit, an internal suspending extension on MutablePreferences.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.secureEdit() {

}
