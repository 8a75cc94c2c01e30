package com.v18.voot.playback.ui

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import com.media.jvplayer.player.JVPlayer
import com.v18.voot.common.adapter.JVRecyclerViewPagingDataAdapter
import com.v18.voot.core.model.JVAsset
import com.v18.voot.playback.JVMediaSessionManager
import com.v18.voot.playback.JVPlayerStateListener
import com.v18.voot.playback.adapter.JVMultiAudioAdapter
import com.v18.voot.playback.listener.JVOnKeyMomentItemClickListener
import com.v18.voot.playback.listener.JVOnKeyMomentItemFocusListener
import timber.log.Timber

class JVPlaybackFragment :
    Hilt_JVPlaybackFragment(),
    JVPlayerSettingFragment.Callback,
    JVPlayerStateListener,
    JVMultiAudioAdapter.Callback,
    JVRecyclerViewPagingDataAdapter.OnItemClickListener,
    JVOnKeyMomentItemFocusListener,
    JVOnKeyMomentItemClickListener {

  /**
   * Taken from the runtime class, so a subclass logs under its own simple name.
   */
  val TAG = javaClass.simpleName

  /**
   * Nullable, so the session callbacks use safe calls and act as no-ops when no player is set.
   */
  var jvPlayer: JVPlayer? = null

  var asset: JVAsset? = null

  // Media Session Callback Implementation
  inner class MediaSessionCallbackImpl : MediaSessionCompat.Callback() {

    /**
     * This callback and most below only log the request and take no playback action.
     */
    override fun onPlayFromSearch(query: String, extras: Bundle) =
        Timber.tag(TAG).d("MediaSession Callback onPlayFromSearch called")

    override fun onPlayFromUri(uri: Uri, extras: Bundle) =
        Timber.tag(TAG).d("MediaSession Callback onPlayFromUri called")

    override fun onPrepare() = Timber.tag(TAG).d("MediaSession Callback onPrepare called")

    override fun onPrepareFromMediaId(mediaId: String, extras: Bundle) =
        Timber.tag(TAG).d("MediaSession Callback onPrepareFromMediaId called")

    override fun onPrepareFromSearch(query: String, extras: Bundle) =
        Timber.tag(TAG).d("MediaSession Callback onPrepareFromSearch called")

    override fun onPrepareFromUri(uri: Uri, extras: Bundle) =
        Timber.tag(TAG).d("MediaSession Callback onPrepareFromUri called")

    override fun onRemoveQueueItem(description: MediaDescriptionCompat) {
      // Queue removal is left to the default callback behaviour.
      super.onRemoveQueueItem(description)
    }

    override fun onRewind() = Timber.tag(TAG).d("MediaSession Callback onRewind called")

    override fun onSeekTo(position: Long) {

      Timber.tag(TAG)
          .d("MediaSession Player duration:: ${jvPlayer?.duration} ::pos:: $position :: asset Duration::${asset?.duration}")

      // Positions arrive in milliseconds and are logged in whole seconds, e.g. 90500 ms logs as
      // 90.
      Timber.tag(TAG)
          .d(
              "MediaSession Callback onSeekTo called:: position::${(position / 1000).toInt()} ::player current position::: ${jvPlayer?.currentPosition?.let { (it / 1000).toInt() }}")
      // Seeking is ignored during ads, live playback and while overlays are shown
      if (jvPlayer?.isAdPlaying == false &&
          !isLiveAsset() &&
          !isSettingOptionVisible() &&
              !isWatchAgainVisible()) {
        // The condition compares with false, so a null player also skips the seek, not only a
        // playing ad.
        jvPlayer?.seekTo(position)
      }
      // The playback state is republished even when the seek was skipped, so media controllers are
      // reset to the player's real position; it falls back to 0 when there is no player.
      JVMediaSessionManager.setMediaPlaybackState(
          JVMediaSessionManager.mPlaybackState, jvPlayer?.currentPosition ?: 0)
    }

    override fun onSetCaptioningEnabled(enabled: Boolean) =
        Timber.tag(TAG).d("MediaSession Callback onSetCaptioningEnabled called")

    override fun onSetRating(rating: RatingCompat) =
        Timber.tag(TAG).d("MediaSession Callback onSetRating called")

    /**
     * This overload with extras only logs as well, so both rating entry points behave the same.
     */
    override fun onSetRating(rating: RatingCompat, extras: Bundle) =
        Timber.tag(TAG).d("MediaSession Callback onSetRating called")

    override fun onSkipToNext() = Timber.tag(TAG).d("MediaSession Callback onSkipToNext called")

    override fun onSkipToPrevious() =
        Timber.tag(TAG).d("MediaSession Callback onSkipToPrevious called")

    override fun onSkipToQueueItem(id: Long) =
        Timber.tag(TAG).d("MediaSession Callback onSkipToQueueItem called")

    override fun onStop() {
      Timber.tag(TAG).d("MediaSession Callback onStop called")
      // A media session stop ends the whole playback, not just a pause.
      finishPlayback()
    }
  }
}
