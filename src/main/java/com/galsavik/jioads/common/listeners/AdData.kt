/*
 * Callback that receives untyped, possibly null data through onDataReceived.
 */
package com.galsavik.jioads.common.listeners

interface AdData {
    fun onDataReceived(data: Any?)
}
