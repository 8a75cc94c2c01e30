// Stand-in for the ads SDK maker's JioAdsLoader (SDK core, not served): receives the full ad request
// URL when an outside player fetches the ads itself, and carries the content video's length and
// cue points into the request.
package com.galsavik.jioads.adinterfaces

class JioAdsLoader {
    private var requestUrl: String? = null
    var contentVideoLength: Long? = null
    var contentVideoCuePoint: ArrayList<Long>? = null

    fun setRequestUrl(url: String) {
        requestUrl = url
    }

    fun getRequestUrl(): String? = requestUrl
}
