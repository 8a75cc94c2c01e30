/*
 * Stores whether the media-end sports event has been sent, under its own UserPreferenceImpl key.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setMediaEndSportsEventSent(mediaEndSportsEventSent: Boolean) {
    this[UserPreferenceImpl.IS_MEDIA_END_SPORTS_EVENT_SENT] = mediaEndSportsEventSent
}
