/*
 * Callback for a VAST redirect that receives the parsed MediaFileSelector, the redirect id and the
 * redirect URL.
 */
package com.galsavik.jioads.common.listeners

import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector

interface AdEventListener2 {
    fun onVastRedirect(vastModel: MediaFileSelector, redirectID: String, redirectUrl: String)
}
