/*
 * Switches the settings panel to option type 2, marking the settings button selected, then
 * redraws.
 */
package com.v18.voot.playback.ui

import android.view.View

class OptionTypeTwoClickListener(private val fragment: JVPlayerSettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.optionType = 2
        fragment.isSettingsButtonSelected = true
        fragment.updateUI()
    }
}
