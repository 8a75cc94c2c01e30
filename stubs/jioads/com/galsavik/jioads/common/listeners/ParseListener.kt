// Stand-in for the ads SDK maker's ParseListener (SDK core, not served): told when a parse ends.
package com.galsavik.jioads.common.listeners

interface ParseListener {
    fun onParsed(data: Any?)
}
