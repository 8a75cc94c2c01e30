/*
 * Emits the stored thumbnail-image string for each incoming value, which it casts to Preferences.
 * A missing key yields an empty string.
 */
package com.v18.gardarix.data.local.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UserThumbnailImgCollector<T>(
    private val collector: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as Preferences)[UserPreferenceImpl.USER_THUMBNAIL_IMAGE] ?: "")
    }
}
