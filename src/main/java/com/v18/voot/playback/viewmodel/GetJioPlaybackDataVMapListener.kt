/*
 * Receives the VMAP ad build outcome, and playback continues either way. Success stores the
 * message as the VMAP response and failure clears it. Both cases then pass the media ID and
 * playback model to the view model.
 */
package com.v18.voot.playback.viewmodel

import com.galsavik.jioads.vmapbuilder.JioAdsVMAPListener
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel

internal class GetJioPlaybackDataVMapListener(
    private val viewModel: JVPlaybackViewModel,
    private val mediaId: String,
    private val playbackDomainModel: JVPlaybackDomainModel,
) : JioAdsVMAPListener {

    override fun onFailure(message: String) {
        viewModel.vMapResponse = null
        viewModel.playbackSuccess(mediaId, playbackDomainModel)
    }

    override fun onSuccess(message: String) {
        viewModel.vMapResponse = message
        viewModel.playbackSuccess(mediaId, playbackDomainModel)
    }
}
