/*
 * Holds the inputs of one ad request as nullable constructor values, plus mutable fields for
 * timing, retries, request id, markup and user agent that are set after the model is built.
 */
package com.galsavik.jioads.network

import android.content.Context
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.util.Constants

data class AdRequestModel(
    val context: Context?,
    val adspotId: String?,
    val predefinedMetadata: HashMap<String, String>?,
    val removeMetaKeys: Array<String?>?,
    val prevOrientation: JioAdView.ORIENTATION_TYPE?,
    val isRefreshRequest: Boolean?,
    val packageName: String?,
    val mMetaData: Map<String, String>?,
    val advId: String?,
    val subscriberId: String?,
    val requestTimeOut: Int?,
    val localStore: String?,
    val shouldUseVolley: Boolean?,
    val adType: JioAdView.AD_TYPE?,
    val dynamicSizes: List<Constants.DynamicDisplaySize>?,
    val adCount: Int?,
    val adMaxDuration: Int?,
    val adMinDuration: Int?,
    val isSetAsSystemApp: Boolean?,
    val customAdSize: String?,
    var adFetchLimit: Int? = null,
) {
    /**
     * These body properties are left out of the generated equals, hashCode, toString and copy, so
     * two models that differ only here compare equal, and copy resets them to their initial
     * values.
     */
    val expiryTime: Long? = null
    var requestTime: Long = 0L
    var retryCount: Int? = null
    var tag: String? = null
    var requestId: String? = null
    var adMarkup: String? = null
    var userAgent: String? = null
}
