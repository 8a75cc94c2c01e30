/*
 * Bridges the app's generic analytics plugin calls to the Mixpanel SDK, mirroring each property
 * change in BasePlugin through super before sending it to Mixpanel. onLoad must run first with a
 * ProviderInfo config, because it creates the lateinit client every other method uses. Events are
 * dropped unless their name is in supportedEvents or they are flagged as SDK events.
 */
package com.v18.gardarix.analytics.plugins.mixpanel

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.ProviderInfo
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class MixPanelManagerPlugin(id: Int, pluginInterface: PluginInterface?) : BasePlugin(id) {

    /**
     * Assigned only in onLoad; calling any Mixpanel-backed method before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMixpanel: MixpanelAPI

    private val TAG: String = "MPPlugin"


    /**
     * Becomes true once onLoad receives a ProviderInfo and is never set back to false.
     */
    private var loaded = false

    /**
     * Builds plugins with id 1001 under the name "mixpanel"; warmUp does no work.
     */
    object Factory : BasePlugin.Factory {


        override fun getId(): Int {
            return 1001
        }

        override fun getName(): String {
            return "mixpanel"
        }

        override fun getVersion(): String {
            return "0.0.1"
        }

        override fun warmUp(context: Context) {

        }

        override fun newInstance(pluginInterface: PluginInterface?): BasePlugin {
            return MixPanelManagerPlugin(getId(), pluginInterface)
        }


    }


    /**
     * Reads the super properties straight from the SDK instead of from BasePlugin's copy.
     */
    override fun getCommonProperties(): JSONObject {
        return mMixpanel.superProperties
    }

    /**
     * Only profileId reaches Mixpanel; uid goes to BasePlugin alone.
     */
    override fun identify(profileId: String, uid: String) {
        super.identify(profileId, uid)

        setUserIdentity(profileId)
    }

    override fun incrementPeopleProperty(incrementKey: String, incrementValue: Double) {
        mMixpanel.people.increment(incrementKey, incrementValue)
    }

    override fun isEventSupported(name: String): Boolean {
        return name in supportedEvents
    }

    override fun isLoaded(): Boolean {
        return loaded

    }

    /**
     * Only profieId becomes the Mixpanel identity; otherId and signUP go to BasePlugin alone.
     */
    override fun login(profieId: String, otherId: String, signUP: Boolean) {
        super.login(profieId, otherId, signUP)
        Logger.d(TAG, "setUserIdentity")

        setUserIdentity(profieId)
    }

    override fun logout() {
        super.logout()
        Logger.d(TAG, "reset user Identity")

        // Mixpanel's reset clears the stored identity and registered super properties on the
        // device.
        mMixpanel.reset()
    }

    /**
     * A config that is not a ProviderInfo is ignored, leaving loaded false and mMixpanel unset.
     */
    override fun onLoad(context: Context, config: Any?, scope: CoroutineScope) {
        if (config is ProviderInfo) {
            Logger.d(TAG, "onLoad config !! $config")
            // Starts empty, so every non-SDK event is dropped until updateSupportedEvents fills
            // the set.
            supportedEvents = HashSet()
            // The provider endpoint holds the Mixpanel project token
            mMixpanel =
                MixpanelAPI.getInstance(context, config.endpoint, true).also {
                    it.setEnableLogging(Logger.debug)
                }

            loaded = true

        }

    }


    override fun peopleUnion(name: String, value: JSONArray) {
        mMixpanel.people.union(name, value)
    }

    override fun removeCommonProperties(properties: List<String>) {
        super.removeCommonProperties(properties)
        properties.forEach {
            mMixpanel.unregisterSuperProperty(it)
        }
    }

    override fun removeCommonProperty(property: String) {
        super.removeCommonProperty(property)
        mMixpanel.unregisterSuperProperty(property)

    }

    override fun removePeopleProperties(properties: List<String>) {
        super.removePeopleProperties(properties)
        properties.forEach {
            mMixpanel.people.unset(it)
        }
    }

    override fun removePeopleProperty(property: String) {
        super.removePeopleProperty(property)
        mMixpanel.people.unset(property)
    }


    override fun sendEvent(
        eventName: String,
        pros: Map<String, Any>,
        eventType: AnalyticsProvider.EventType,
        eventCategory: String,
        isSdkEvent: Boolean
    ) {
        val eventProperties = JSONObject()

        // The support check runs before any copying, so for example "play" with isSdkEvent false
        // and an empty supportedEvents is logged and not tracked.
        if (!isEventSupported(eventName) && !isSdkEvent) {
            Logger.d(TAG, " $eventName not registered by MPClient")
            return
        }
        // Copies each map entry into the JSON payload with its value unchanged.
        pros.keys.forEach {
            eventProperties.put(it, pros[it])
        }


        mMixpanel.track(eventName, eventProperties)

        Logger.d(TAG, "sending Event Name  -> $eventName ")
        Logger.d(TAG, "sending Event Properties  -> $eventProperties")


    }

    override fun sessionEnd(endTime: Long) {

    }

    override fun sessionStarted(startTime: Long) {

    }

    override fun setUserIdentity(id: String) {
        Logger.d(TAG, " setUserIdentity  $id")

        mMixpanel.identify(id)
    }

    override fun timeEvent(eventName: String) {
        Logger.d(TAG, "timeEvent: $eventName")
        mMixpanel.timeEvent(eventName)
    }

    override fun trackCommonProperties(properties: Map<String, Any>) {
        super.trackCommonProperties(properties)
        mMixpanel.registerSuperPropertiesMap(properties)
    }

    override fun trackCommonProperty(key: String, value: Any) {
        super.trackCommonProperty(key, value)
        // Wraps the single pair in a JSONObject because registerSuperProperties accepts only JSON.
        val json = JSONObject().put(key, value)
        mMixpanel.registerSuperProperties(json)

        Logger.d(TAG, "Registered $key PP with MPClient")
    }


    override fun trackPeopleProperties(properties: Map<String, Any>) {
        super.trackPeopleProperties(properties)

        mMixpanel.people.setMap(properties)
    }

    override fun trackPeopleProperty(key: String, value: Any) {
        super.trackPeopleProperty(key, value)

        mMixpanel.people.set(key, value)

        Logger.d(TAG, "Registered User Property : -> $key  : value $value")

    }

    override fun updateSupportedEvents(events: Set<String>) {
        super.updateSupportedEvents(events)

        // Clearing first makes this a replacement, not a merge: after {a, b} then {c}, only c is
        // supported.
        supportedEvents.clear()
        supportedEvents.addAll(events)

        Logger.d(TAG, "updateSupportedEvents -> ${supportedEvents}")
    }
}
