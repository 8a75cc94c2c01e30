/*
 * Logs media-controller callbacks under the JVMediaSessionManager tag, so they appear next to the
 * manager's own log lines.
 */
package com.v18.voot.playback

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import timber.log.Timber

internal class JVMediaSessionCallback : MediaControllerCompat.Callback() {
    /**
     * Only the metadata's description text is logged.
     */
    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        Timber.tag("JVMediaSessionManager")
            .d("mediacontroller metadata " + metadata.description.description)
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        Timber.tag("JVMediaSessionManager").d("mediaController playbackState $state")
    }
}
