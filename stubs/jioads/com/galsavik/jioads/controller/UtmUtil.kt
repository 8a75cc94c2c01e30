// Stand-in for the ads SDK maker's UtmUtil (SDK core, not served): the app's campaign (UTM)
// parameters the SDK sends with ad tracking. The app hands none to the SDK, so there are none.
package com.galsavik.jioads.controller

class UtmUtil private constructor() {
    private var utmParams: String? = null

    fun getUtmParams(): String? = utmParams

    companion object {
        val instance = UtmUtil()
    }
}
