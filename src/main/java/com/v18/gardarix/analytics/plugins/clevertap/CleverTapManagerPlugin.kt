/*
 * Forwards analytics events, user identity and profile properties to a CleverTap client, as one
 * plugin of the analytics core. onLoad must run first with a ProviderInfo. It builds an instance
 * config from the account id, token and region, creates the client, marks the plugin loaded and
 * resets both support sets to empty. Until the update methods refill those sets, sendEvent
 * forwards only events flagged as SDK events. identify and login log the user in under the profile
 * id, and the trackPeople methods push profile attributes.
 */
package com.v18.gardarix.analytics.plugins.clevertap

import android.content.Context
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.ProviderInfo
import kotlinx.coroutines.CoroutineScope

class CleverTapManagerPlugin (id: Int, pluginInterface: PluginInterface? = null) : BasePlugin(id, pluginInterface) {
    private val TAG = "CTPlugin"

    // The unique client instance associated with our app
    private lateinit var mCTClient: CleverTapAPI


    // Whether the CleverTap client has been created
    private var loaded = false


    /**
     * Only profileId is sent to CleverTap; uid goes only to the base implementation.
     */
    override fun identify(profileId: String, uid: String) {
        super.identify(profileId, uid)
        setUserIdentity(profileId)
    }

    override fun isCommonPropSupported(name: String): Boolean {
        return name in supportedCommonProps
    }

    override fun isEventSupported(name: String): Boolean {
        return name in supportedEvents
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    override fun login(profieId: String, otherId: String, signUP: Boolean) {
        super.login(profieId,otherId,signUP)
        setUserIdentity(profieId)
    }

    /**
     * Both support sets end up empty here, so updateSupportedEvents and
     * updateSupportedCommonProperties must be called after onLoad or their contents are lost.
     */
    override fun onLoad(context: Context, config: Any?, scope: CoroutineScope) {
        Log.d(TAG, "onLoad config !! $config")
        if (config is ProviderInfo) {
            Log.d(TAG, "onLoad config !! $config")
            supportedEvents = HashSet()
            // Null when the account id or token is missing
            val cleverTapConfig: CleverTapInstanceConfig? = CleverTapInstanceConfig.createInstance(context, config.accountId, config.accountToken, config.accountRegion)
            // The !! on cleverTapConfig makes a non-null config a precondition of loading,
            // whatever the debug setting.
            if (Logger.debug) {
                cleverTapConfig!!.debugLevel = CleverTapAPI.LogLevel.DEBUG.intValue()
            }
            mCTClient = CleverTapAPI.instanceWithConfig(context, cleverTapConfig!!, null)
            this.loaded = true
            supportedEvents = HashSet()
            supportedCommonProps = HashSet()
        }

    }

    override fun sendEvent(
        eventName: String,
        pros: Map<String, Any>,
        eventType: AnalyticsProvider.EventType,
        eventCategory: String,
        isSdkEvent : Boolean
    ) {
        val propertiesMap = mutableMapOf<String, Any>()

        propertiesMap.putAll(pros)
        val cachedCommonProperties = cachedCommonProperties
        Logger.d(TAG, "cached Properties  -> $cachedCommonProperties")
        // Common properties go in last and override event properties with the same key: pros
        // {plan=free} with cached {plan=gold} pushes plan=gold.
        propertiesMap.putAll(cachedCommonProperties)
        Log.d(TAG,"sendEvent: eventName $eventName properties $pros")
        // SDK events bypass the supported-event check; any other name must have been registered
        // through updateSupportedEvents.
        if (isEventSupported(eventName) || isSdkEvent){
            mCTClient.pushEvent(eventName, propertiesMap)
            Logger.d(TAG, "sending Event Name  -> $eventName")
            Logger.d(TAG, "sending Event Properties  -> $propertiesMap")
        }else {
            Logger.d(TAG, " $eventName not registered by CleverTap")
        }
    }

    override fun setUserIdentity(id: String) {
        Logger.d(TAG, "setUserIdentity")

        // The id is sent under the "Identity" key, which CleverTap uses as the profile's identity,
        // so login and identify both switch the profile to profileId.
        mCTClient.onUserLogin(
            mapOf<String,Any>(
                "Identity" to id
            ))
    }
    override fun trackPeopleProperties(properties: Map<String, Any>) {
        mCTClient.pushProfile(properties)
    }
    /**
     * Wraps one pair in a single-entry map and takes the same pushProfile path as
     * trackPeopleProperties.
     */
    override fun trackPeopleProperty(key: String, value: Any) {
        mCTClient.pushProfile(mapOf<String,Any>(
            key to value
        ))
    }


    /**
     * Clears before adding, so the new set replaces the old one entirely instead of merging with
     * it.
     */
    override fun updateSupportedCommonProperties(commonProperties: Set<String>) {
        supportedCommonProps.clear()
        supportedCommonProps.addAll(commonProperties)
        Logger.d(TAG, "updateSupportedCommonProperties: $supportedCommonProps")
    }

    /**
     * Calls the base implementation first, then replaces this plugin's own set with the given
     * events.
     */
    override fun updateSupportedEvents(events: Set<String>) {
        super.updateSupportedEvents(events)
        supportedEvents.clear()
        supportedEvents.addAll(events)
        Logger.d(TAG, "updateSupportedEvents -> $supportedEvents")
    }



    object Factory : BasePlugin.Factory {
        override fun getId(): Int {
            return 1003
        }

        override fun getName(): String {
            return "clevertap"
        }

        override fun getVersion(): String {
            return "0.0.1"

        }

        /**
         * Each call builds a new plugin carrying the factory's id, so all instances report the
         * same id as getId.
         */
        override fun newInstance(pluginInterface: PluginInterface?): BasePlugin {
            Log.d("CTPlugin", "newInstance: ")
            return CleverTapManagerPlugin(
                getId(),
                pluginInterface
            )
        }

        override fun warmUp(context: Context) {

        }
    }


}
