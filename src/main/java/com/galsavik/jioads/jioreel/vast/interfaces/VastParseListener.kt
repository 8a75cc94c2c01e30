/*
 * Callback that receives a parsed media selector, or null, along with the redirect ID and URL.
 */
package com.galsavik.jioads.jioreel.vast.interfaces

import com.galsavik.jioads.instreamads.vastparser.model.MediaFileSelector

interface VastParseListener {
    fun onParseComplete(vastModel: MediaFileSelector?, redirectID: String?, redirectUrl: String?)
}
