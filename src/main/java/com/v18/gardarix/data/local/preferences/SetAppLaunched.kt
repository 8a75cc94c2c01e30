/*
 * Sets the IS_APP_LAUNCHED flag; unlike the token setters, this one does not suspend.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

 internal fun MutablePreferences.setAppLaunched(isAppLaunched: Boolean) {
    this[UserPreferenceImpl.IS_APP_LAUNCHED] = isAppLaunched
}
