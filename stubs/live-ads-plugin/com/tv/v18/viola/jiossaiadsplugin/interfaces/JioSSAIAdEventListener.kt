// Stand-in for the live-ads plugin (not served): the SSAI event callback.
package com.tv.v18.viola.jiossaiadsplugin.interfaces

import com.tv.v18.viola.jiossaiadsplugin.SSAIAdEventType

interface JioSSAIAdEventListener {
    fun onSSAIAdEvent(eventType: SSAIAdEventType)
}
