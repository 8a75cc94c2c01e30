/*
 * Calls onHdmiDetached whenever an HDMI audio plug broadcast reports the plug as removed, but only
 * while the lifecycle owner is started. onStart registers the receiver and onStop unregisters it,
 * so each stop must follow a start. The other lifecycle callbacks do nothing.
 */
package com.v18.voot.playback.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

class HdmiEventObserver(private val context: Context, private val onHdmiDetached: () -> Unit) :
    DefaultLifecycleObserver {

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                AudioManager.ACTION_HDMI_AUDIO_PLUG -> {
                    Timber.i("Received ACTION_HDMI_AUDIO_PLUG with EXTRA_AUDIO_PLUG_STATE: ${intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)}")
                    // A broadcast without the extra yields -1 and is ignored. Only 0 (unplugged)
                    // triggers the callback, so a plugged-in state of 1 does nothing.
                    val plugState = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1)
                    if (plugState == 0) {
                        onHdmiDetached()
                    }
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("Register ACTION_HDMI_AUDIO_PLUG broadcast receiver.")
        // The filter holds just this one action, so no other broadcasts reach the receiver.
        context.registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction(AudioManager.ACTION_HDMI_AUDIO_PLUG)
        })
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("Unregister ACTION_HDMI_AUDIO_PLUG broadcast receiver.")
        // Android throws IllegalArgumentException if the receiver is not currently registered, so
        // this relies on onStart having run first.
        context.unregisterReceiver(broadcastReceiver)
    }
}
