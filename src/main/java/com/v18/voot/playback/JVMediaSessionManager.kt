/*
 * Holds one process-wide media session and controller, and publishes playback state to the
 * session. Callers pass a PlaybackStateCompat state and position, and the manager builds the
 * matching action set. While mediaSession is null, each built state is dropped by the safe call.
 */
package com.v18.voot.playback

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import timber.log.Timber

object JVMediaSessionManager {
    var mediaSession: MediaSessionCompat? = null
    var mediaController: MediaControllerCompat? = null
    var mPlaybackState = PlaybackStateCompat.STATE_NONE

    /**
     * Starts from a fixed base set of transport actions and adds exactly one more. For example,
     * STATE_PLAYING yields base plus ACTION_PAUSE, while STATE_PAUSED, or any other state, yields
     * base plus ACTION_PLAY.
     */
    fun getAvailableActions(playbackState: Int): Long {
        var actions = PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
            PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_FAST_FORWARD or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
        // While playing, offer pause; in any other state, offer play
        actions = if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
            actions or PlaybackStateCompat.ACTION_PAUSE
        } else {
            actions or PlaybackStateCompat.ACTION_PLAY
        }
        Timber.tag("JVMediaSessionManager").d("Available Actions::$actions")
        return actions
    }

    fun setMediaPlaybackState(state: Int,
        position: Long) {
        Timber.tag("JVMediaSessionManager").d("setMediaPlaybackState position::$position")
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        // Only playing and paused states get an action set; any other state is published with no
        // actions.
        when (state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                playbackStateBuilder.setActions(getAvailableActions(state))
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                playbackStateBuilder.setActions(getAvailableActions(state))
            }
            else -> {

            }
        }
        // Recorded even when mediaSession is null.
        mPlaybackState = state
        playbackStateBuilder.setState(state, position, 0.0f)
        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }


}
