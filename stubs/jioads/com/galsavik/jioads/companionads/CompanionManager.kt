// Stand-in for the ads SDK maker's CompanionManager (SDK core, not served): keeps the companion ads
// the VAST renderer asks to show next to a video ad. No companion slot is placed on screen here, so
// showing only records the companion until it is closed.
package com.galsavik.jioads.companionads

import com.galsavik.jioads.controller.VastAdRenderer

class CompanionManager private constructor() {
    private val shownCompanions = HashMap<String, VastAdRenderer>()

    fun doShowCompanion(companionId: String?, renderer: VastAdRenderer, ccb: String) {
        if (companionId != null) shownCompanions[companionId] = renderer
    }

    fun doCloseCompanion(companionId: String) {
        shownCompanions.remove(companionId)
    }

    companion object {
        private val instance = CompanionManager()

        fun getInstance(): CompanionManager? = instance
    }
}
