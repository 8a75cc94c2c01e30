/*
 * Stores whether the media-end entertainment event has been sent.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setMediaEndEntEventSent(mediaEndEntEventSent: Boolean) {
    this[UserPreferenceImpl.IS_MEDIA_END_ENT_EVENT_SENT] = mediaEndEntEventSent
}
