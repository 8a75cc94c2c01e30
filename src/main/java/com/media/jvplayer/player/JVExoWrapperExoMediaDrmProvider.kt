/*
 * A single shared ExoMediaDrm.Provider that passes each DRM scheme UUID to createExoMediaDrm and
 * returns its result, which may be null.
 */
package com.media.jvplayer.player

import android.annotation.SuppressLint
import com.google.android.exoplayer2.drm.ExoMediaDrm

import java.util.UUID

@SuppressLint("UnsafeOptInUsageError")
object JVExoWrapperExoMediaDrmProvider : ExoMediaDrm.Provider {

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm? {
        return createExoMediaDrm(uuid)
    }
}
