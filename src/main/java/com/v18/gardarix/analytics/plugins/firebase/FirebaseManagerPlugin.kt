/*
 * Forwards analytics calls to Firebase Analytics once onLoad has obtained the FirebaseAnalytics
 * instance, which every other call relies on. identify and login both send the profile id as the
 * Firebase user id. Common properties become default event parameters, and people properties
 * become string user properties. Events are filtered by the supported set unless they are SDK
 * events, then logged with their properties packed into a Bundle.
 */
package com.v18.gardarix.analytics.plugins.firebase

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import kotlinx.coroutines.CoroutineScope

class FirebaseManagerPlugin : BasePlugin {
    private val TAG = "FBClient"
    /**
     * Set in onLoad; any Firebase call before onLoad throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var loaded = false
    constructor(id:Int,pluginInterface: PluginInterface? = null):super(id,pluginInterface)

    override fun onLoad(context: Context, config: Any?, scope: CoroutineScope) {
        Logger.d(TAG, "onLoad config !! $config")
        // Unlike the click-stream plugin, the config is only logged, and loaded becomes true
        // whatever its value.
        supportedEvents = HashSet()
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        loaded = true
    }

    override fun isEventSupported(name: String): Boolean {
        return supportedEvents.contains(name)
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun identify(profileId: String, uid: String) {
        super.identify(profileId, uid)
        // Only profileId reaches Firebase; uid is handled by the base class alone.
        setUserIdentity(profileId)
    }

    override fun login(profieId: String, otherId: String, signUP: Boolean) {
        super.login(profieId, otherId, signUP)
        setUserIdentity(profieId)
    }


    override fun sessionStarted(startTime: Long) {
    }

    override fun sessionEnd(endTime: Long) {
    }


    override fun updateSupportedEvents(events: Set<String>) {
        super.updateSupportedEvents(events)
        // Replaces the previous set, so events left out of this call stop being forwarded.
        supportedEvents.clear()
        supportedEvents.addAll(events)
        Logger.d(TAG, "updateSupportedEvents -> $supportedEvents")
    }

    override fun setUserIdentity(id: String) {
        Logger.d(TAG, "setUserIdentity")
        firebaseAnalytics.setUserId(id)
    }

    override fun trackCommonProperties(properties: Map<String, Any>) {
        super.trackCommonProperties(properties)
        // Each map entry becomes a Bundle pair; bundleOf throws IllegalArgumentException for
        // values a Bundle cannot hold.
        firebaseAnalytics.setDefaultEventParameters(bundleOf(*properties.toList().toTypedArray()))
    }

    override fun trackCommonProperty(key: String, value: Any) {
        super.trackCommonProperty(key, value)
        Logger.d(TAG, "Registered $key PP with Firebase Client")
        firebaseAnalytics.setDefaultEventParameters(bundleOf(key to value))
    }

    override fun trackPeopleProperty(key: String, value: Any) {
        super.trackPeopleProperty(key, value)
        Logger.d(TAG, "Registered $key PPs with Firebase Client")
        // Firebase user properties are strings, so for example 42 is stored as "42".
        firebaseAnalytics.setUserProperty(key, value.toString())
    }

    override fun sendEvent(
        eventName: String,
        pros: Map<String, Any>,
        eventType: AnalyticsProvider.EventType,
        eventCategory: String,
        isSdkEvent: Boolean
    ) {
        if (isEventSupported(eventName).not() && !isSdkEvent) {
            Logger.d(TAG, " $eventName not registered by Firebase Client")
            return
        }
        // Same Bundle packing as the common properties, with the same limit on value types.
        firebaseAnalytics.logEvent(eventName, bundleOf(*pros.toList().toTypedArray()))
        Logger.d(TAG, "Sending Event ->  $eventName")
        Logger.d(TAG, "Sending  Properties -> $pros")
    }

    object Factory : BasePlugin.Factory{
        /**
         * The plugin is created with this id.
         */
        override fun getId(): Int = 1004
        override fun getName(): String = "firebase_analytics"
        override fun getVersion(): String = "0.0.1"
        override fun newInstance(pluginInterface: PluginInterface?): BasePlugin {
            return FirebaseManagerPlugin(getId(),pluginInterface)
        }
        override fun warmUp(context: Context) {
        }

    }
}
