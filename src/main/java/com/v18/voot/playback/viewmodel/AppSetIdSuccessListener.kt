/*
 * Receives the result of an app set ID request, casting it to AppSetIdInfo and reading its id.
 */
package com.v18.voot.playback.viewmodel

import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener

class AppSetIdSuccessListener(private val viewModel: JVPlaybackViewModel) :
    OnSuccessListener<Any> {
    override fun onSuccess(o: Any) {
        // Any other result type throws ClassCastException.
        val appSetIdInfo = o as AppSetIdInfo
        val appSetId = appSetIdInfo.id
    }
}
