// Stand-in for the ads SDK maker's controller.AdIdentity (SDK core, not served): the user's uid
// and advertising id the SDK's requests and tracking macros carry.
package com.galsavik.jioads.controller

import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.util.Utility

object AdIdentity {
    private var uid: String? = null

    @JvmStatic
    fun getUid(): String? = uid

    @JvmStatic
    fun setUid(uid: String?) {
        this.uid = uid
    }

    /** The advertising id the SDK stored, read through the SDK's context. */
    @JvmStatic
    fun getAdvertisingId(): String? = Utility.getAdvidFromPreferences(JioAds.getInstance().context)
}
