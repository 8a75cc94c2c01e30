/*
 * Switches the settings panel to option type 3 with the settings button deselected, then redraws.
 */
package com.v18.voot.playback.ui

import android.view.View

class OptionTypeThreeClickListener(private val fragment: JVPlayerSettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.optionType = 3
        fragment.isSettingsButtonSelected = false
        fragment.updateUI()
    }
}
