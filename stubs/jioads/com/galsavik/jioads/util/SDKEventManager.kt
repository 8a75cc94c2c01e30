// Stand-in for the ads SDK maker's util.SDKEventManager (SDK core, not served): the SDK-wide
// events (such as "release") its controllers listen for.
package com.galsavik.jioads.util

class SDKEventManager private constructor() {
    interface EventListener {
        fun onEvent(event: String?)
    }

    private val listeners = java.util.concurrent.CopyOnWriteArrayList<EventListener>()

    fun addListener(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: EventListener?) {
        if (listener != null) listeners.remove(listener)
    }

    /** Tells every listener of the event. */
    fun sendEvent(event: String?) {
        listeners.forEach { it.onEvent(event) }
    }

    companion object {
        private val instance = SDKEventManager()

        @JvmStatic
        fun getInstance(): SDKEventManager? = instance
    }
}
