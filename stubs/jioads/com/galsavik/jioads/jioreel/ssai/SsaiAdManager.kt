// Stand-in for the ads SDK maker's stream-ad manager (SDK core, not served): holds the CDN error-log
// flags the stream-ad parts report with; none are set until the stream-ad service configures them.
package com.galsavik.jioads.jioreel.ssai

import com.galsavik.jioads.cdnlogging.ErrorFlags

class SsaiAdManager private constructor() {
    private var errorFlags: ErrorFlags? = null

    fun getErrorFlags(): ErrorFlags? = errorFlags

    companion object {
        private var instance: SsaiAdManager? = null

        fun getInstance(): SsaiAdManager? {
            if (instance == null) instance = SsaiAdManager()
            return instance
        }
    }
}
