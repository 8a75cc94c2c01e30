// Stand-in for the ads SDK maker's ActionListenerImpl (SDK core, not served): the dismissal
// listener an ad view controller starts with.
package com.galsavik.jioads.controller

import com.galsavik.jioads.common.listeners.ActionListener

class ActionListenerImpl(private val controller: AdViewController) : ActionListener {
    override fun onDismiss() {}
}
