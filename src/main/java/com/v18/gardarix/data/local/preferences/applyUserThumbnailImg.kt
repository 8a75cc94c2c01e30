/*
 * Stores the thumbnail image string under USER_THUMBNAIL_IMAGE, replacing any existing value.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.applyUserThumbnailImg(userThumbnailImage: String) {
    this[UserPreferenceImpl.USER_THUMBNAIL_IMAGE] = userThumbnailImage
}
