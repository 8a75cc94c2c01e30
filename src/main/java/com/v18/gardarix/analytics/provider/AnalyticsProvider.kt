/*
 * Fans analytics calls out to provider plugins, which are built from a fixed factory list and
 * keyed by provider id. Events tracked before the first loadPluginWithIdentify call are queued and
 * replayed when that call ends; every other call reaches only plugins already loaded. Super and
 * user properties live in concurrent maps, are saved through the DataStore repository on an IO
 * scope, and are restored from it at start-up. The provider is also the plugins' callback
 * interface: it passes login and logout results on and supplies default and cached properties.
 */
package com.v18.gardarix.analytics.provider

import android.content.Context
import com.v18.gardarix.analytics.CachedEvent
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.plugins.appsflyer.AppsFlyerManagerPlugin
import com.v18.gardarix.analytics.plugins.clevertap.CleverTapManagerPlugin
import com.v18.gardarix.analytics.plugins.clickstream.ClickStreamManagerPlugin
import com.v18.gardarix.analytics.plugins.firebase.FirebaseManagerPlugin
import com.v18.gardarix.analytics.plugins.mixpanel.MixPanelManagerPlugin
import com.v18.gardarix.analytics.preferences.CommonPropsPrefRepository
import com.v18.gardarix.analytics.preferences.CommonPropsPrefRepositoryImpl
import com.v18.gardarix.analytics.preferences.PersistentHelper
import com.v18.gardarix.analytics.provider.model.BatchConfig
import com.v18.gardarix.analytics.provider.model.DataPlan
import com.v18.gardarix.analytics.provider.model.ProviderInfo
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.gardarix.analytics.utils.AnalyticsUtils
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.analytics.Provider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's one entry point to analytics: it loads a plugin for each provider the analytics
 * feature config enables, hands every event and property on to the loaded plugins, keeps common
 * (super) and people (user) properties, and holds events back until the plugins are loaded.
 */
class AnalyticsProvider private constructor(
    private val context: Context,
    private val debuggable: Boolean
) : PluginInterface {

    enum class EventType { Default, Live }

    /**
     * Login and logout results reported by the plugins, with the reporting plugin's id.
     */
    interface AnalyticsListener {
        fun onLoginSuccess(code: Int)
        fun onLoginFailure(code: Int)
        fun onLogoutSuccess(code: Int)
        fun onLogoutFailure(code: Int)
    }

    class Builder(private val context: Context) {
        private var debuggable = false

        fun setDebuggable(debuggable: Boolean): Builder {
            this.debuggable = debuggable
            return this
        }

        /**
         * Keeps the application context when there is one, so the provider does not hold on to an
         * Activity. Each build makes a separate instance with its own scope.
         */
        fun build(): AnalyticsProvider = AnalyticsProvider(context.applicationContext ?: context, debuggable)
    }

    /**
     * SupervisorJob keeps one failed persistence job from cancelling the others, and all storage
     * work runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val prefRepository: CommonPropsPrefRepository = CommonPropsPrefRepositoryImpl(context)
    /**
     * A provider id is matched to the first factory here whose getId equals it. Ids with no
     * factory are skipped when loading.
     */
    private val factories: List<BasePlugin.Factory> = listOf(
        MixPanelManagerPlugin.Factory,
        ClickStreamManagerPlugin.Factory,
        CleverTapManagerPlugin.Factory,
        FirebaseManagerPlugin.Factory,
        AppsFlyerManagerPlugin.Factory,
    )
    private val plugins = ConcurrentHashMap<Int, BasePlugin>()
    /**
     * Kept apart from plugins so that a list arriving before its plugin loads is still applied at
     * load time.
     */
    private val supportedEvents = ConcurrentHashMap<Int, Set<String>>()
    /**
     * The live in-memory super properties. superProperties hands out this map itself, so readers
     * see later changes.
     */
    private val commonProperties = ConcurrentHashMap<String, Any>()

    /** The super properties sent with every event. */
    val superProperties: Map<String, Any>
        get() = commonProperties
    private val userProperties = ConcurrentHashMap<String, Any>()
    /**
     * Events tracked before the first load. Guarded by synchronized(cachedEvents), together with
     * pluginsLoadedOnce.
     */
    private val cachedEvents = mutableListOf<CachedEvent>()
    private var analyticsListener: AnalyticsListener? = null
    /**
     * Turns true at the end of the first loadPluginWithIdentify call, even when no plugin loaded,
     * and never goes back. After that, events are sent at once; if no plugin is loaded, they reach
     * none.
     */
    @Volatile
    private var pluginsLoadedOnce = false

    init {
        // Logger's flag is process-wide, so the last provider built decides logging for all
        // callers.
        Logger.setDebug(debuggable)
        factories.forEach { it.warmUp(context) }
        // Restoring runs asynchronously, so the maps may still lack stored values right after
        // construction. Restored values go into memory only and are not sent to plugins here.
        scope.launch {
            // Properties kept from earlier runs; values set since then win.
            PersistentHelper.getSuperProperties(prefRepository).let { json ->
                json.keys().forEach { if (!commonProperties.containsKey(it)) commonProperties[it] = json.get(it) }
            }
            PersistentHelper.getUserProperties(prefRepository).let { json ->
                json.keys().forEach { if (!userProperties.containsKey(it)) userProperties[it] = json.get(it) }
            }
        }
    }

    fun setAnalyticsListener(listener: AnalyticsListener?) {
        analyticsListener = listener
    }

    /**
     * Loads (once per provider id) a plugin for each enabled provider of the analytics config,
     * identified by profileId and uid, then sends the events held back so far.
     */
    fun loadPluginWithIdentify(profileId: String, uid: String, isLogin: Boolean = false) {
        // A missing config yields no providers, yet the queue below is still flushed and the
        // loaded flag is still set.
        val providers = JVFeatureRequestHelper.AnalyticsConfiguration()?.providers ?: emptyList()
        for (provider in providers) {
            // Ids already loaded are skipped, so a later call with another profileId does not
            // re-identify them; identify does that.
            if (!provider.enabled || plugins.containsKey(provider.id)) continue
            val factory = factories.firstOrNull { it.getId() == provider.id } ?: continue
            // A plugin that throws during setup is not stored, so the next call tries it again,
            // and the other providers still load.
            try {
                val info = provider.toProviderInfo()
                val plugin = factory.newInstance(this)
                plugin.setDebugging(debuggable)
                plugin.onLoad(context, info, scope)
                plugin.onLoadWithIdentity(context, info, profileId, uid, isLogin)
                supportedEvents[provider.id]?.let { plugin.updateSupportedEvents(it) }
                // Registered only after load, identity and supported events are done, so
                // concurrent calls never reach it mid-setup.
                plugins[provider.id] = plugin
                Logger.d(TAG, "plugin ${factory.getName()} loaded")
            } catch (t: Throwable) {
                Logger.e(TAG, "plugin ${factory.getName()} failed to load: $t")
            }
        }
        // The flag is set and the queue drained under the same lock trackEvent checks. Each event
        // is therefore either queued before the drain or sent directly, and none is lost.
        val pending = synchronized(cachedEvents) {
            pluginsLoadedOnce = true
            cachedEvents.toList().also { cachedEvents.clear() }
        }
        // Replayed outside the lock, in tracking order, each with the target list it was queued
        // with.
        pending.forEach { send(it.eventName, it.properties, it.eventType, it.isSdkEvent, it.providerList) }
    }

    /**
     * Which events each provider takes, from the analytics events mapping.
     */
    fun loadPluginSupportedEvent(list: List<SupportedEventInfo>) {
        // Replaces the stored set for each provider and updates its plugin if it is loaded;
        // duplicate event names collapse in the set.
        list.forEach { info ->
            supportedEvents[info.providerID] = info.events.toSet()
            plugins[info.providerID]?.updateSupportedEvents(info.events.toSet())
        }
    }

    /**
     * Sends an event to every loaded plugin, or only to those in providerList when
     * sendToSelectedProviders is set; until the plugins are first loaded the event is held back.
     * Null property values are dropped.
     */
    fun trackEvent(
        eventName: String,
        attributes: Map<String, Any?>,
        eventType: EventType = EventType.Default,
        sendToSelectedProviders: Boolean = false,
        providerList: List<Int> = emptyList(),
        isSdkEvent: Boolean = false
    ) {
        val properties = attributes.withoutNulls()
        // providerList counts only when sendToSelectedProviders is true, and an empty target list
        // means all plugins. For example, true with an empty list still sends to every loaded
        // plugin.
        val targets = if (sendToSelectedProviders) providerList else emptyList()
        synchronized(cachedEvents) {
            if (!pluginsLoadedOnce) {
                cachedEvents.add(CachedEvent(eventName, properties, eventType, isSdkEvent, targets))
                // Returns from trackEvent itself, so a queued event is not also sent now.
                return
            }
        }
        send(eventName, properties, eventType, isSdkEvent, targets)
    }

    private fun send(
        eventName: String,
        properties: Map<String, Any>,
        eventType: EventType,
        isSdkEvent: Boolean,
        providerList: List<Int>
    ) {
        forEachPlugin(providerList) { it.sendEvent(eventName, properties, eventType, "", isSdkEvent) }
    }

    fun trackCommonProperty(key: String, value: Any?) {
        // A null value is ignored, not treated as removal; removeCommonProperty handles removal.
        if (value == null) return
        commonProperties[key] = value
        // Memory and plugins are updated at once while the save runs later on the scope, so
        // storage may briefly lag behind them.
        scope.launch { PersistentHelper.saveSuperProperty(prefRepository, key, value) }
        // Only loaded plugins are told. loadPluginWithIdentify does not replay properties, though
        // plugins can read them through getCacheCommonProperties.
        forEachPlugin { it.trackCommonProperty(key, value) }
    }

    fun trackCommonProperties(map: Map<String, Any?>) {
        val properties = map.withoutNulls()
        commonProperties.putAll(properties)
        scope.launch { PersistentHelper.saveSuperProperties(prefRepository, HashMap<String?, Any?>(properties)) }
        forEachPlugin { it.trackCommonProperties(properties) }
    }

    fun removeCommonProperty(property: String) {
        commonProperties.remove(property)
        scope.launch { PersistentHelper.removeSuperProperty(prefRepository, property) }
        forEachPlugin { it.removeCommonProperty(property) }
    }

    fun trackPeopleProperty(key: String, value: Any?) {
        if (value == null) return
        userProperties[key] = value
        scope.launch { PersistentHelper.saveUserProperty(prefRepository, key, value) }
        forEachPlugin { it.trackPeopleProperty(key, value) }
    }

    fun trackPeopleProperties(map: Map<String, Any?>) {
        val properties = map.withoutNulls()
        userProperties.putAll(properties)
        scope.launch { PersistentHelper.saveUserProperties(prefRepository, HashMap<String?, Any?>(properties)) }
        forEachPlugin { it.trackPeopleProperties(properties) }
    }

    /**
     * Increments go to plugins only: the user map and store are not changed, and nothing is queued
     * before plugins load.
     */
    fun incrementPeopleProperty(incrementKey: String, incrementValue: Double) {
        forEachPlugin { it.incrementPeopleProperty(incrementKey, incrementValue) }
    }

    fun peopleUnion(name: String, value: JSONArray) {
        forEachPlugin { it.peopleUnion(name, value) }
    }

    fun timeEvent(eventName: String) {
        forEachPlugin { it.timeEvent(eventName) }
    }

    /**
     * identify, login and logout reach only plugins already loaded; calls made earlier are not
     * queued.
     */
    fun identify(profileId: String, uid: String) {
        forEachPlugin { it.identify(profileId, uid) }
    }

    fun setUserIdentity(id: String) {
        forEachPlugin { it.setUserIdentity(id) }
    }

    fun login(id: String, otherId: String, signUp: Boolean = false) {
        forEachPlugin { it.login(id, otherId, signUp) }
    }

    fun logout() {
        forEachPlugin { it.logout() }
    }

    /** One plugin failing does not keep the others from the call. */
    private fun forEachPlugin(providerList: List<Int> = emptyList(), block: (BasePlugin) -> Unit) {
        // Filters a snapshot of the loaded plugins. With plugins 1, 2 and 3 loaded, providerList
        // [2] reaches only plugin 2, and an empty list reaches all three.
        plugins.values.filter { providerList.isEmpty() || it.id in providerList }.forEach {
            try {
                block(it)
            } catch (t: Throwable) {
                Logger.e(TAG, "plugin ${it.id} failed: $t")
            }
        }
    }

    /**
     * The cast holds because null values were just filtered out; the result is a new map.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.withoutNulls(): Map<String, Any> = filterValues { it != null } as Map<String, Any>

    /**
     * Missing account fields become empty strings, while a missing batch config or data plan stays
     * null.
     */
    private fun Provider.toProviderInfo() = ProviderInfo(
        enabled = enabled,
        endpoint = endpoint,
        id = id,
        name = name,
        accountId = accountId.orEmpty(),
        accountToken = accountToken.orEmpty(),
        accountRegion = accountRegion.orEmpty(),
        batch_config = batchConfig?.let {
            BatchConfig(it.backoffDelayInSecs.toLong(), it.batchLimit, it.retryBackoffEnabled)
        },
        env = env.orEmpty(),
        dataplan = dataplan?.let { DataPlan(it.name, it.version) },
    )

    /**
     * Login and logout results are forwarded with the plugin id; if no listener is set, they are
     * dropped.
     */
    override fun onLoginSuccess(id: Int) {
        analyticsListener?.onLoginSuccess(id)
    }

    override fun onLoginFailed(id: Int) {
        analyticsListener?.onLoginFailure(id)
    }

    override fun onLogoutSuccess(id: Int) {
        analyticsListener?.onLogoutSuccess(id)
    }

    override fun onLogoutFailure(id: Int) {
        analyticsListener?.onLogoutFailure(id)
    }

    override fun identitySuccess(id: Int) {
        Logger.d(TAG, "identity success: $id")
    }

    override fun identityFailure(id: Int) {
        Logger.d(TAG, "identity failure: $id")
    }

    /** Adds the device and app properties every event carries. */
    override fun addDefaultProperties(properties: JSONObject): JSONObject? =
        AnalyticsUtils.getDefaultEventProperties(context, properties)

    override fun getCacheCommonProperties(): JSONObject? = AnalyticsUtils.toJson(commonProperties)

    /**
     * Blocks the calling thread until the stored JSON is read. It reflects only saves already
     * finished, which may trail the in-memory map.
     */
    override fun getSuperProperties(): JSONObject? = runBlocking { PersistentHelper.getSuperProperties(prefRepository) }

    /**
     * Returns a new map holding only the in-memory super properties whose keys are in
     * supportedList.
     */
    override fun getSupportedCacheCommonProperties(supportedList: HashSet<String>): Map<String, Any>? =
        commonProperties.filterKeys { it in supportedList }

    override fun getSupportedCacheUserProperties(): JSONObject? = JSONObject(userProperties as Map<*, *>)

    companion object {
        private const val TAG = "AnalyticsProvider"
    }
}
