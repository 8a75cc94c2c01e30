/*
 * Wraps Android audio focus for a player. requestAudioFocus asks for media focus, through an
 * AudioFocusRequest on API 26 and later or the listener-based call before that, then tells
 * focusListener to start or resume. The system then calls onAudioFocusChange, which pauses on loss
 * and restarts on gain after a transient loss or a delayed grant, with the shared flags written
 * under focusLock. focusListener must be set before a request, and releaseAudioFocus drops both
 * the listener and the manager.
 */
package com.media.jvplayer.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler

import com.media.jvplayer.utils.Logger

@Suppress("DEPRECATION")
class AudioFocusManager : AudioManager.OnAudioFocusChangeListener {
    private val TAG = "AudioFocusManager"

    /**
     * 音频聚焦监听器，暂停恢复之类的
     */
    var focusListener: FocusListener? = null

    /**
     * 焦点状态锁，用来保证线程安全
     */
    private val focusLock = Any()

    /**
     * 焦点请求，与 api 版本有关
     */
    private var focusRequest: AudioFocusRequest? = null

    /**
     * 当前是否允许播放
     */
    private var playbackNowAuthorized: Boolean = false

    /**
     * 当有焦点时是否恢复播放
     */
    private var resumeOnFocusGain: Boolean = false

    /**
     * 是否延迟播放
     */
    private var playbackDelayed: Boolean = false

    /**
     * Looked up on the first requestAudioFocus and cleared by releaseAudioFocus, so a release
     * before any request does nothing.
     */
    private var audioManager: AudioManager? = null

    /**
     * 聚焦状态改变回调
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // 长时间失去
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A permanent loss clears both flags, so a later AUDIOFOCUS_GAIN callback does not
                // restart playback by itself.
                synchronized(focusLock) {
                    resumeOnFocusGain = false
                    playbackDelayed = false
                }
                focusListener?.pausePlayback()
                Logger.d(TAG, "onAudioFocusChange() AUDIOFOCUS_LOSS")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(focusLock) {
                    // Remembers whether the player was running, so the matching gain resumes it
                    // instead of starting it; with no listener this is false.
                    resumeOnFocusGain = focusListener?.isPlaying() ?: false
                    playbackDelayed = false
                }
                focusListener?.pausePlayback()
                Logger.d(TAG, "onAudioFocusChange() AUDIOFOCUS_LOSS_TRANSIENT")
            }
            // Ducking is only logged; nothing is paused or changed here.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Logger.d(TAG, "onAudioFocusChange() AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Gain acts only after a transient loss while playing or after a delayed request;
                // both flags are cleared, so one gain leads to one listener call.
                if (playbackDelayed || resumeOnFocusGain) {
                    val shouldResume: Boolean
                    synchronized(focusLock) {
                        shouldResume = resumeOnFocusGain
                        playbackDelayed = false
                        resumeOnFocusGain = false
                    }
                    Logger.d(TAG, "onAudioFocusChange() AUDIOFOCUS_GAIN")
                    if (shouldResume) {
                        focusListener?.resumePlayback()
                    } else {
                        focusListener?.startPlayback()
                    }
                }
            }
        }
    }

    /**
     * 释放焦点
     */
    fun releaseAudioFocus() {
        Logger.d(TAG, "releaseAudioFocus()")
        // API 26 and later abandon through the stored request; older versions abandon by listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                audioManager?.abandonAudioFocusRequest(it)
            }
            // Nulling the request makes the next requestAudioFocus build a new one with that
            // call's handler.
            focusRequest = null
        } else {
            audioManager?.abandonAudioFocus(this)
        }
        // After release, focusListener must be assigned again before the next request, or a grant
        // reaches no one.
        focusListener = null
        audioManager = null
    }

    /**
     * 请求获取焦点
     */
    fun requestAudioFocus(context: Context, handler: Handler, resumeOnFocusGain: Boolean = false) {
        Logger.d(TAG, "requestAudioFocus()")
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        val requestAudioFocus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is built once, so the handler from the first call stays in use until
            // releaseAudioFocus.
            if (focusRequest == null) {
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(this, handler)
                    .build()
            }
            // A missing manager or request yields 0, the value of AUDIOFOCUS_REQUEST_FAILED, so
            // playback is not authorized.
            focusRequest?.let {
                audioManager?.requestAudioFocus(it)
            } ?: 0
        } else {
            audioManager?.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } ?: 0
        Logger.d(TAG, "requestAudioFocus() $requestAudioFocus")
        synchronized(focusLock) {
            playbackNowAuthorized = when (requestAudioFocus) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    // An immediate grant starts or resumes playback at once, while still holding
                    // focusLock.
                    if (resumeOnFocusGain) {
                        focusListener?.resumePlayback()
                    } else {
                        focusListener?.startPlayback()
                    }
                    true
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    // A delayed grant stores the caller's resume choice in the field, so the later
                    // AUDIOFOCUS_GAIN callback picks resumePlayback or startPlayback.
                    this.resumeOnFocusGain = resumeOnFocusGain
                    playbackDelayed = true
                    false
                }
                else -> false
            }
        }
    }

    /**
     * Implemented by the player; isPlaying is read only on a transient loss, to decide whether the
     * next gain resumes.
     */
    interface FocusListener {
        fun startPlayback()
        fun pausePlayback()
        fun resumePlayback()

        fun isPlaying(): Boolean
    }
}
