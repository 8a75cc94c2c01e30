package com.v18.voot.playback.ui

import androidx.core.view.isVisible
import kotlinx.coroutines.delay

// Hides the title, age rating and audio overlays after the delay if any of them is still shown
internal suspend fun JVPlaybackFragment.ageRatingHideWithDelay(fadeOutTime: Long){
    // Suspends for fadeOutTime ms; cancelling the coroutine skips the hide.
    delay(fadeOutTime)
    // The title is hidden only when the age rating or audio overlay is still visible.
    if (_binding!!.lytPlayerAgeRating.playerAgeRatingLayout.isVisible == false && _binding!!.layoutMultiAudio.rootView.isVisible == false) return
    _binding!!.layoutPlayerTitle.layoutParentPlayerTitle.isVisible = false
    _binding!!.lytPlayerAgeRating.playerAgeRatingLayout.isVisible = false
    _binding!!.layoutMultiAudio.rootView.isVisible = false

}
