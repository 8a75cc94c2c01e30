/*
 * Callback interface with one event, onDismiss, which carries no data.
 */
package com.galsavik.jioads.common.listeners

interface ActionListener {
    fun onDismiss()
}
