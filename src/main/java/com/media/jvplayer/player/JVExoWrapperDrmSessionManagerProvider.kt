/*
 * Lets ExoPlayer obtain a DRM session manager for each media item by passing the item and the
 * wrapper given at construction to createDrmSessionManager.
 */
package com.media.jvplayer.player

import android.annotation.SuppressLint
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider

@SuppressLint("UnsafeOptInUsageError")
class JVExoWrapperDrmSessionManagerProvider(private val wrapper: JVExoWrapper) :
    DrmSessionManagerProvider {

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return createDrmSessionManager(
            wrapper,
            mediaItem
        )

    }
}
