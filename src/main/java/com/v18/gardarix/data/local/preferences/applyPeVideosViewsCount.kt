/*
 * Writes the given count under VIDEOS_VIEW_COUNT, replacing any earlier stored value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyPeVideosViewsCount(peVideosViewsCount: Int) {
    this[UserPreferenceImpl.VIDEOS_VIEW_COUNT] = peVideosViewsCount
}
