/*
 * Writes the Boolean crypto key error flag into these preferences under its repository key,
 * overwriting any prior flag.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyIsCryptoKeyErrorReported(isCryptoKeyError: Boolean) {
    this[AppPreferenceRepositoryImpl.PREF_KEY_IS_CRYPTO_ERROR] = isCryptoKeyError
}
