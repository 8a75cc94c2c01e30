/*
 * Requests and releases lasting audio focus for media playback, and turns the system's
 * focus-change codes into two callbacks on the supplied FocusCallback. requestFocus creates a
 * listener that sends every change through dispatchFocusChange and stores it. On API 26+ it also
 * stores the AudioFocusRequest built around that listener. abandonFocus releases whichever of the
 * two was stored, so it only has an effect after a requestFocus call, and it clears the stored
 * listener afterwards.
 */
package com.galsavik.jioads.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioFocusHelper(
    private val mContext: Context,
    private val mAudioFocusCallback: FocusCallback,
) {
    /**
     * Each requestFocus call creates a new one and keeps it, so abandonFocus can pass the same
     * object back on the path for API levels below 26.
     */
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Set only on API 26+; abandonFocus must release this exact instance and sets it to null
     * afterwards.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    interface FocusCallback {
        fun onAudioFocusGained()
        fun onAudioFocusLost()
    }

    private fun dispatchFocusChange(focusChange: Int) {
        Logger.LogPrinter.logDebug("Audio focus changed triggered: $focusChange")
        // Any code not listed falls to else and is reported as a gain, not a loss.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            AudioManager.AUDIOFOCUS_GAIN,
            -> mAudioFocusCallback.onAudioFocusGained()

            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            -> mAudioFocusCallback.onAudioFocusLost()

            else -> mAudioFocusCallback.onAudioFocusGained()
        }
    }

    fun requestFocus(): Boolean {
        Logger.LogPrinter.logDebug("Inside request audio focus")

        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Create the focus change listener
        focusListener =
            AudioManager.OnAudioFocusChangeListener { focusChange ->
                dispatchFocusChange(focusChange)
            }

        val audioFocusResult =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Use AudioFocusRequest for Android 8+ (API 26+)
                val audioAttributes =
                    AudioAttributes
                        .Builder()
                        .apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                setUsage(AudioAttributes.USAGE_MEDIA)
                                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            }
                        }.build()

                val focusRequestBuilder =
                    AudioFocusRequest
                        .Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                setAudioAttributes(audioAttributes)
                            }
                            focusListener?.let {
                                setOnAudioFocusChangeListener(it)
                            }
                        }

                audioFocusRequest = focusRequestBuilder.build()
                // The -1 fallback is not AUDIOFOCUS_REQUEST_GRANTED, so it would make requestFocus
                // return false.
                audioFocusRequest?.let { audioManager.requestAudioFocus(it) } ?: -1
            } else {
                // Use the deprecated API for older devices
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN,
                )
            }

        Logger.LogPrinter.logDebug("Audio focus granted: ${audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED}")

        // Only an immediate grant counts; any other result, including a failed request, returns
        // false.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioFocusResult) {
            return true
        }
        return false
    }

    fun abandonFocus() {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // On API 26+ the stored request is released and forgotten. If it is absent, the
        // listener-based call is tried instead, and if neither is stored nothing is released.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && audioFocusRequest != null) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest!!)
            audioFocusRequest = null
        } else if (focusListener != null) {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }

        // Cleared every time, so another abandonFocus call without a new requestFocus releases
        // nothing.
        focusListener = null
    }
}
