// Stand-in for the live-ads plugin (not served): the client-side ad event callback.
package com.tv.v18.viola.jioadsplugin.interfaces

import com.tv.v18.viola.jioadsplugin.CSAIAdEventType

interface JioCSAIAdEventListener {
    fun onAdEvent(eventType: CSAIAdEventType)
}
