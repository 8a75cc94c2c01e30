/*
 * Holds a callback interface for reporting either untyped data or an error message.
 */
package com.galsavik.jioads.tracker.util

class JioCommonListener {
    interface JioDataListener {
        fun onSuccess(data: Any?)
        fun onFailure(error: String?)
    }
}
