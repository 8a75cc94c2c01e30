// Stand-in for the ads SDK maker's AffiliateInfo (SDK core, not served): the affiliate and
// subscriber ids the tracking macros carry. None are set on this device.
package com.galsavik.jioads.controller

object AffiliateInfo {
    fun getAffiliateId(): String? = null
    fun getSubscriberId(): String? = null
}
