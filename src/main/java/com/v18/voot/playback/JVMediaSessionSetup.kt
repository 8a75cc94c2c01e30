/*
 * Extension functions that give JVMediaSessionManager a media session bound to an activity.
 * initMediaSession creates the session on first use and stores it in mediaSession. It then sets
 * the callback, activates the session, installs a controller on the activity and ends by calling
 * updateAssetMetadata. updateAssetMetadata can also be called on its own to publish a different
 * asset.
 */
package com.v18.voot.playback

import android.app.Activity
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.v18.voot.core.model.JVAsset
import timber.log.Timber

/**
 * Builds the shared media session for the player screen once (the fragment releases it when it is
 * destroyed), routes its transport commands to the callback and publishes the asset's metadata.
 */
fun JVMediaSessionManager.initMediaSession(
    activity: Activity?,
    callback: MediaSessionCompat.Callback?,
    asset: JVAsset?
) {
    // A null activity returns before anything is created, so neither a controller nor metadata is
    // set.
    if (activity == null) return
    // Repeated calls reuse the stored session and only replace its callback.
    val session = mediaSession ?: MediaSessionCompat(activity, "JVMediaSessionManager").also {
        mediaSession = it
    }
    session.setCallback(callback)
    session.isActive = true
    val controller = MediaControllerCompat(activity, session)
    controller.registerCallback(JVMediaSessionCallback())
    MediaControllerCompat.setMediaController(activity, controller)
    mediaController = controller
    Timber.tag("JVMediaSessionManager").d("initMediaSession ${asset?.id}")
    updateAssetMetadata(asset)
}

/**
 * Publishes the asset's title, description and duration (ms) to the media session.
 */
fun JVMediaSessionManager.updateAssetMetadata(asset: JVAsset?) {
    val metadata = MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, asset?.id)
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, asset?.fullTitle)
        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, asset?.fullSynopsis)
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (asset?.duration ?: 0L) * 1000L)
        .build()
    // Does nothing while no session has been created yet.
    mediaSession?.setMetadata(metadata)
}
