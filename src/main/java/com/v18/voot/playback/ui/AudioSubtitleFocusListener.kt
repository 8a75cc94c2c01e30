/*
 * Shows a highlight background behind whichever of the audio-language and subtitle labels in the
 * player settings holds focus, and hides it when focus leaves.
 */
package com.v18.voot.playback.ui

import android.view.View

class AudioSubtitleFocusListener(private val fragment: JVPlayerSettingFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Views other than these two labels match neither branch and change nothing.
        if (v.id == fragment.binding.textLabelSettingOptionsAudioLanguage.id) {
            // Gaining focus also hides the other label's background, so only one highlight shows
            // after any focus gain.
            if (hasFocus) {
                fragment.binding.viewBgSettingAudioLanguage.visibility = View.VISIBLE
                fragment.binding.viewBgSettingSubtitle.visibility = View.GONE
            } else {
                fragment.binding.viewBgSettingAudioLanguage.visibility = View.GONE
            }
        } else if (v.id == fragment.binding.textLabelSettingOptionsSubtitle.id) {
            if (hasFocus) {
                fragment.binding.viewBgSettingAudioLanguage.visibility = View.GONE
                fragment.binding.viewBgSettingSubtitle.visibility = View.VISIBLE
            } else {
                fragment.binding.viewBgSettingSubtitle.visibility = View.GONE
            }
        }
    }
}
