/*
 * Receives a broadcast whose SEARCH_KEY extra holds search text, logs it, and builds a
 * voice-search deep-link URI from that text.
 */
package com.gardarix.partner.jiostb.gva

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.gardarix.partner.R

import timber.log.Timber

class GlobalVoiceSearchReceiver : BroadcastReceiver() {

    val TAG = "STB_GlobalVoiceReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.tag(TAG)
            .d("GLOBAL_VOICE_RECEIVER : " + intent?.getStringExtra("SEARCH_KEY"))
        val query = intent?.getStringExtra("SEARCH_KEY")
        // String templates render a null context result or a null query as the text "null" in this
        // URI.
        val deeplinkUri: Uri = Uri.parse("jiocinema://${context?.getString(R.string.host_voice_search)}/${query}")
    }
}
