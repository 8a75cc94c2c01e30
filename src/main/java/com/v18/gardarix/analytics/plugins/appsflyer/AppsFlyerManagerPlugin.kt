/*
 * Forwards analytics events and user identity to the AppsFlyer SDK, as one plugin of the analytics
 * core. onLoad must run first with a ProviderInfo. It starts the shared AppsFlyerLib instance with
 * the account token, marks the plugin loaded and resets both support sets to empty. The core then
 * fills those sets through the update methods. sendEvent merges event and cached common
 * properties, and it forwards only events in the set or flagged as SDK events. identify and login
 * both set the AppsFlyer customer user id from the profile id.
 */
package com.v18.gardarix.analytics.plugins.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.ProviderInfo
import kotlinx.coroutines.CoroutineScope

class AppsFlyerManagerPlugin (id: Int, pluginInterface: PluginInterface? = null) : BasePlugin(id, pluginInterface) {
    private val TAG = "AppsFlyerPlugin"

    // The unique client instance associated with our app
    private lateinit var mAppsFlyer: AppsFlyerLib
    /**
     * Stays null until onLoad runs, and sendEvent sends nothing while it is null.
     */
    private var mContext : Context? = null

    // Whether the AppsFlyer SDK has been initialised
    private var loaded = false


    /**
     * Only profileId reaches AppsFlyer; uid goes only to the base implementation.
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

    /**
     * As with identify, only the profile id becomes the AppsFlyer customer user id; otherId and
     * signUP go only to the base implementation.
     */
    override fun login(profieId: String, otherId: String, signUP: Boolean) {
        super.login(profieId,otherId,signUP)
        setUserIdentity(profieId)
    }

    override fun onLoad(context: Context, config: Any?, scope: CoroutineScope) {
        mContext = context
        if (config is ProviderInfo) {
            Logger.d(TAG, "onLoad config !! $config")

            AppsFlyerLib.getInstance().init(config.accountToken, null, context)
            mAppsFlyer = AppsFlyerLib.getInstance()
            mAppsFlyer.start(context)

            mAppsFlyer.setDebugLog(debug)

            Logger.d(TAG, "onLoad config !!" + mAppsFlyer.hashCode() + " " + mAppsFlyer)
            // Fresh empty sets discard any earlier updateSupportedEvents or
            // updateSupportedCommonProperties calls, so those calls must come after onLoad.
            supportedEvents = HashSet()
            supportedCommonProps = HashSet()
            this.loaded = true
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
        // Common properties are added after the event's own, so they win on a shared key: pros
        // {screen=home} with cached {screen=app} sends screen=app.
        propertiesMap.putAll(cachedCommonProperties)
        if (mContext!=null){
            // isSdkEvent skips the supported-event filter, so SDK events go out even while the set
            // is still empty.
            if (isEventSupported(eventName) || isSdkEvent) {
                Logger.d(TAG, "sending Event to AppsFlyer  -> $eventName $eventName")
                mAppsFlyer.logEvent(mContext!!, eventName, propertiesMap)



            } else {
                Logger.d(TAG, " $eventName not registered by AppsFlyerPlugin")
            }

        }
    }

    /**
     * mAppsFlyer is lateinit, so this needs an earlier onLoad with a ProviderInfo; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun setUserIdentity(id: String) {
        Logger.d(TAG, "setUserIdentity")
        mAppsFlyer.setCustomerUserId(id)
    }

    override fun updateSupportedCommonProperties(commonProperties: Set<String>) {
        // Replaces the set rather than merging into it, so an empty input leaves no common
        // property supported.
        supportedCommonProps.clear()
        supportedCommonProps.addAll(commonProperties)
        Logger.d(TAG, "updateSupportedCommonProperties: $supportedCommonProps")
    }

    override fun updateSupportedEvents(events: Set<String>) {
        super.updateSupportedEvents(events)
        supportedEvents.clear()
        supportedEvents.addAll(events)
        Logger.d(TAG, "updateSupportedEvents -> $supportedEvents")
    }

    override fun sessionEnd(endTime: Long) {

    }

    override fun sessionStarted(startTime: Long) {

    }

    object Factory : BasePlugin.Factory {
        override fun getId(): Int {
            return 1005
        }

        override fun getName(): String {
            return "appsflyer"
        }

        override fun getVersion(): String {
            return "0.0.1"

        }

        /**
         * Passes the factory's own id, so every instance reports the same id as getId.
         */
        override fun newInstance(pluginInterface: PluginInterface?): BasePlugin {
            return AppsFlyerManagerPlugin(
                getId(),
                pluginInterface
            )
        }

        override fun warmUp(context: Context) {

        }
    }


}
