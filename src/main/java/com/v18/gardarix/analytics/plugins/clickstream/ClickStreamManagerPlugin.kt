/*
 * Adapts a click-stream client to the plugin contract, so events reach a ClickStreamManager built
 * from the ProviderInfo handed to onLoad. onLoad must succeed with a ProviderInfo before sendEvent
 * runs, because csClient is only assigned there. updateSupportedEvents decides which events pass
 * the filter, and SDK events always pass. Common and people property calls here only log and defer
 * to the base class. The properties actually sent are read from pluginInterface caches at send
 * time and merged with the event's own properties.
 */
package com.v18.gardarix.analytics.plugins.clickstream

import android.content.Context
import com.google.gson.Gson
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.Property
import com.v18.gardarix.analytics.provider.model.ProviderInfo
import com.v18.gardarix.analytics.utils.AnalyticsUtils
import com.v18.gardarix.clickstream.ClickStreamConfig
import com.v18.gardarix.clickstream.ClickStreamManager
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ClickStreamManagerPlugin : BasePlugin {
    /**
     * Becomes true only when onLoad receives a ProviderInfo; any other config leaves isLoaded
     * reporting false.
     */
    var loaded: Boolean = false
    val TAG = "CSPlugin"
    private var scope: CoroutineScope? = null
    /**
     * Assigned only in onLoad with a ProviderInfo config; sendEvent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var csClient: ClickStreamManager

    constructor(id: Int,pluginInterface: PluginInterface? = null):super(id,pluginInterface)

    override fun onLoad(context: Context, config: Any?, scope: CoroutineScope) {
        // Fresh empty sets on every load, so events must be registered again through
        // updateSupportedEvents after a reload.
        supportedEvents = HashSet()
        supportedCommonProps = HashSet<String>()
        (config as? ProviderInfo)?.let { it ->
            Logger.d(TAG, "onLoad config updated!!! ${it.batch_config}")
            // A null batch_config gives retry backoff on, a 30 second delay and a batch limit of
            // 10.
            val configTemp = ClickStreamConfig(
                it.endpoint,
                it.batch_config?.retryBackoffEnabled ?: true,
                it.batch_config?.backoffDelayInSecs ?: 30L,
                it.batch_config?.batchLimit ?: 10
            )
            csClient = ClickStreamManager.getInstance(context, scope, true, configTemp)
            loaded = true
        }
    }


    override fun isEventSupported(name: String): Boolean {
        return supportedEvents.contains(name)
    }

    override fun updateSupportedEvents(events: Set<String>) {
        super.updateSupportedEvents(events)
        Logger.d(TAG, "update supported events : $events")
        // Replaces rather than merges: calling with {a} and then with {b} leaves only b supported.
        supportedEvents.clear()
        supportedEvents.addAll(events)
    }

    override fun trackCommonProperties(properties: Map<String, Any>) {
        if (!properties.isEmpty()) {
            Logger.d(TAG, "trackCommonProperties  : $properties ")
        }
    }

    override fun trackCommonProperty(key: String, value: Any) {
        super.trackCommonProperty(key, value)
        Logger.d(TAG, "trackCommonProperty  : $key ")
    }

    override fun updateSupportedCommonProperties(commonProperties: Set<String>) {
        supportedCommonProps.clear()
        supportedCommonProps.addAll(commonProperties)
        Logger.d(TAG, "updateSupportedCommonProperties: $supportedCommonProps")
    }

    override fun trackPeopleProperty(key: String, value: Any) {
        Logger.d(TAG, "Registering User Property : $key , value :  $value ")
        super.trackPeopleProperty(key, value)
    }

    override fun sendEvent(
        eventName: String,
        pros: Map<String, Any>,
        eventType: AnalyticsProvider.EventType,
        eventCategory: String,
        isSdkEvent: Boolean
    ) {
        // SDK events skip the registration check; other events must be in supportedEvents.
        if (isEventSupported(eventName).not() && !isSdkEvent) {
            Logger.d(TAG, " $eventName not registered by CSPlugin")
            return
        }
        Logger.d(TAG, "Sending Event -> $eventName")
        // The Gson round trip to JSON text turns nested maps and lists into JSONObject and
        // JSONArray values.
        val properties = JSONObject(Gson().toJson(pros))
        // With no pluginInterface, common and user properties are empty objects, so only the
        // event's own properties are sent.
        val cacheCommonProperties = pluginInterface?.getCacheCommonProperties() ?: JSONObject()
        val commonProperties = pluginInterface?.addDefaultProperties(cacheCommonProperties) ?: JSONObject()

        var userProperties: JSONObject =
            pluginInterface?.getSupportedCacheUserProperties() ?: JSONObject()
        userProperties = userProperties.also {
            Logger.d(TAG, "User Properties -> $it")
        }
        // Event properties are merged with common properties first, and the user properties are
        // merged into that result.
        val mergedProperties = AnalyticsUtils.mergeJson(
           AnalyticsUtils.mergeJson(properties, commonProperties),
           userProperties
       )
        Logger.d(TAG, "Common Properties -> $cacheCommonProperties")

        csClient.apply {
            // Only a Live event named heartBeat, matched without case (for example "HEARTBEAT"),
            // goes to trackLiveEvent; every other event goes to trackSingleEvent.
            if (eventType == AnalyticsProvider.EventType.Live && eventName.equals(
                    "heartBeat",
                    true
                )
            )
                this.trackLiveEvent(eventName, mergedProperties)
            else
                this.trackSingleEvent(eventName, mergedProperties)
        }
    }

    private fun getPropertiesMap(pros: List<Property>): MutableMap<String, Any> {
        val properties = mutableMapOf<String, Any>()
        // A key that repeats in the list keeps the value of its last occurrence.
        pros.forEach {
            properties[it.key] = it.value
        }
        return properties
    }

    /**
     * Session boundaries are not forwarded to the click-stream client.
     */
    override fun sessionStarted(startTime: Long) {
    }

    override fun sessionEnd(endTime: Long) {
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    object Factory : BasePlugin.Factory{
        /**
         * The plugin is created with this id, so both must stay in step.
         */
        override fun getId(): Int = 1002
        override fun getName(): String = "clickstream"
        override fun getVersion(): String = "0.0.1"
        override fun newInstance(pluginInterface: PluginInterface?): BasePlugin {
            return ClickStreamManagerPlugin(getId(),pluginInterface)
        }
        override fun warmUp(context: Context) {
        }

    }
}
