/*
 * Forwards the analytics layer's calls to the mParticle SDK. onLoadWithIdentity builds options
 * from a ProviderInfo, starts the SDK with an initial identify request and can log in straight
 * away. After that, identify, login, logout, sendEvent and the people-property methods all act on
 * the shared MParticle instance. Events go out only if their name was registered through
 * updateSupportedEvents or they are flagged as SDK events. Their attributes are the cached common
 * properties overlaid with the event's own, with reserved names prefixed. onLoad must run before
 * sendEvent, because it fills the reserved-name set that getConvertedMap reads.
 */
package com.v18.gardarix.analytics.plugins.mparticle.com.v18.gardarix.analytics.plugins

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.identity.TaskFailureListener
import com.mparticle.identity.TaskSuccessListener
import com.v18.gardarix.analytics.Logger
import com.v18.gardarix.analytics.core.BasePlugin
import com.v18.gardarix.analytics.core.PluginInterface
import com.v18.gardarix.analytics.provider.AnalyticsProvider
import com.v18.gardarix.analytics.provider.model.ProviderInfo

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * Every identity, login and logout outcome goes back through pluginInterface tagged with the id
 * given here, which the Factory sets to 1006.
 */
public class MParticleManagerPlugin(id: Int, pluginInterface: PluginInterface? = null) :
    BasePlugin(id, pluginInterface) {

    /**
     * Resets the supported-event and common-property sets to empty, so until updateSupportedEvents
     * is called, sendEvent passes only SDK events.
     */
    override fun onLoad(context: Context, config: Any?, scope: CoroutineScope) {
        Log.d(TAG, "onLoad config !! " + config)
        mReservedAttributes = getReservedAttributes()
        supportedEvents = HashSet()
        supportedCommonProps = HashSet()
    }

    override fun onLoadWithIdentity(
        context: Context,
        config: Any?,
        identity: String,
        otherId: String,
        isLogin: Boolean
    ) {


        // Any other config type leaves the SDK unstarted and loaded false, so isLoaded keeps
        // returning false.
        if (config is ProviderInfo) {
            Log.d(TAG, "onLoad config !! " + config);

            // This one request, the customer id from identity plus otherId as an Other identity,
            // serves both the startup identify and, when isLogin is set, the login below.
            val request = IdentityApiRequest.withEmptyUser()
                .customerId(identity)
                .userIdentity(MParticle.IdentityType.Other, otherId)
                .build()


            // Reports only the outcome of the startup identify, through identityFailure and
            // identitySuccess; the login further down has its own callbacks.
            val identityTask = BaseIdentityTask()
                .addFailureListener(object : TaskFailureListener {
                    override fun onFailure(result: IdentityHttpResponse?) {
                        pluginInterface?.identityFailure(id)
                    }
                })
                .addSuccessListener(object : TaskSuccessListener {
                    override fun onSuccess(result: IdentityApiResult) {

                        pluginInterface?.identitySuccess(id)
                    }
                })

            val mParticleOptions: MParticleOptions
            // The two branches differ only in environment and verbose logging. Credentials and
            // data plan come from the ProviderInfo, and a null dataplan passes null for both plan
            // and version.
            if (debug) {
                // Environment is set to development
                mParticleOptions =
                    MParticleOptions.builder(context)
                        .credentials(
                            (config as ProviderInfo).accountId,
                            (config as ProviderInfo).accountToken
                        )
                        .environment(MParticle.Environment.Development)
                        .dataplan(
                            (config as ProviderInfo).dataplan?.dataPlan,
                            (config as ProviderInfo).dataplan?.dataPlanVersion
                        )
                        .logLevel(MParticle.LogLevel.VERBOSE)
                        .identify(request)
                        .identifyTask(identityTask)
                        .build()

            } else {
                // Environment is set to production
                mParticleOptions =
                    MParticleOptions.builder(context)
                        .credentials(
                            (config as ProviderInfo).accountId,
                            (config as ProviderInfo).accountToken
                        )
                        .environment(MParticle.Environment.Production)
                        .dataplan(
                            (config as ProviderInfo).dataplan?.dataPlan,
                            (config as ProviderInfo).dataplan?.dataPlanVersion
                        )
                        .identify(request)
                        .identifyTask(identityTask)
                        .build()

            }


            MParticle.start(mParticleOptions)
            // Login is requested on the instance MParticle.start has just created, after the
            // initial identify.
            if (isLogin) {
                val identity =
                    MParticle.getInstance()?.Identity()
                Log.d(TAG, "onLoad config login calling -> !! identity > " + identity);
                Log.d(
                    TAG,
                    "onLoad config login calling -> !! identity current user id > " + identity?.currentUser?.id
                );

                MParticle.getInstance()?.Identity()?.login(request)?.addSuccessListener {
                    pluginInterface?.onLoginSuccess(id)
                }?.addFailureListener {
                    pluginInterface?.onLoginFailed(id)
                }

            }
            // loaded turns true only after MParticle.start has been called with the built options.
            mContext = context
            loaded = true

        }

    }

    /**
     * Re-identifies the user under profileId and uid without restarting the SDK. Its outcome is
     * reported through the login callbacks, not identitySuccess.
     */
    override fun identify(profileId: String, uid: String) {


        val request = IdentityApiRequest.withEmptyUser()
            .customerId(profileId)
            .userIdentity(MParticle.IdentityType.Other, uid)
            .build()

        MParticle.getInstance()?.Identity()?.identify(request)?.addSuccessListener {
            pluginInterface?.onLoginSuccess(id)
        }?.addFailureListener {
            pluginInterface?.onLoginFailed(id)
        }
    }

    /**
     * The id parameter shadows the plugin's own id here, so the callbacks below must use this.id
     * to report under the plugin id.
     */
    override fun login(id: String, otherId: String, signUP: Boolean) {
        super.login(id, otherId, signUP)

        val request = IdentityApiRequest.withEmptyUser()
            .customerId(id)
            .userIdentity(MParticle.IdentityType.Other, otherId)
            .build()

        MParticle.getInstance()?.Identity()?.login(request)?.addSuccessListener {
            pluginInterface?.onLoginSuccess(this.id)
        }?.addFailureListener {
            pluginInterface?.onLoginFailed(this.id)
        }

    }

    override fun isEventSupported(name: String): Boolean {
        return supportedEvents.contains(name)
    }

    /**
     * Replaces the whole set rather than merging, so a property left out of commonProperties is
     * dropped.
     */
    override fun updateSupportedCommonProperties(commonProperties: Set<String>) {
        this.supportedCommonProps.clear()
        this.supportedCommonProps.addAll(commonProperties)
    }

    override fun updateSupportedEvents(events: Set<String>) {
        super.updateSupportedEvents(events)
        supportedEvents.clear()
        supportedEvents.addAll(events)
        Logger.d(TAG, "updateSupportedEvents -> " + supportedEvents)
    }

    override fun sendEvent(
        eventName: String,
        props: Map<String, Any>,
        eventType: AnalyticsProvider.EventType,
        eventCategory: String, isSdkEvent: Boolean
    ) {

        Log.d(TAG, "sendEvent: eventName " + eventName + " properties " + props)

        // SDK events bypass the registered-name check, so they are logged even when
        // supportedEvents is empty.
        if (isEventSupported(eventName) || isSdkEvent) {

            // With no cache, an empty JSONObject is used, and only the event's own props are sent.
            val cacheCommonProperties =
                pluginInterface?.getCacheCommonProperties() ?: JSONObject()

            // Gson turns the JSON into a map with numbers as Double, so a cached {"count":3}
            // arrives as 3.0.
            var eventsProperties: MutableMap<String, Any> =
                Gson().fromJson(
                    cacheCommonProperties.toString(),
                    MutableMap::class.java
                ) as (MutableMap<String, Any>)

            Logger.d(TAG, "Events Properties MAP >  -> " + eventsProperties)
            // Event props override common properties on a key clash: common {"plan":"free"} with
            // props {"plan":"paid"} sends "paid".
            eventsProperties.putAll(props)
            Logger.d(TAG, "Event + Cache Common Properties -> " + eventsProperties)

            val mParticleEvent = MPEvent.Builder(eventName).customAttributes(
                getConvertedMap(eventsProperties)
            ).build()

            MParticle.getInstance()?.logEvent(mParticleEvent)
            // Live events force an immediate upload of queued data; other event types are only
            // logged.
            if (eventType == AnalyticsProvider.EventType.Live) {
                MParticle.getInstance()?.upload()
            }

            Logger.d(TAG, "sending Event Name  -> " + eventName)
        } else {
            Logger.d(TAG, " " + eventName + " not registered by MParticle")
        }
    }

    /**
     * The safe calls make this a silent no-op when there is no instance or no current user yet.
     */
    override fun trackPeopleProperties(properties: Map<String, Any>) {

        MParticle
            .getInstance()
            ?.Identity()
            ?.currentUser
            ?.setUserAttributes(properties)
    }

    override fun trackPeopleProperty(key: String, value: Any) {

        MParticle
            .getInstance()
            ?.Identity()
            ?.currentUser
            ?.setUserAttribute(key, value)
    }

    /**
     * Reports through onLogoutSuccess and onLogoutFailure; nothing happens if the SDK instance is
     * absent.
     */
    override fun logout() {

        MParticle.getInstance()?.Identity()?.logout()?.addSuccessListener {
            pluginInterface?.onLogoutSuccess(id)
        }?.addFailureListener {
            pluginInterface?.onLogoutFailure(id)
        }
    }


    // Prefixes keys that collide with reserved attribute names
    private fun getConvertedMap(properties: Map<String, Any>): Map<String, Any> {

        val output1 = LinkedHashMap<String, Any>()

        for ((key, value) in properties.entries) {
            // Matching is case-insensitive but the written key keeps its case: "City" becomes
            // "$City", while "town" passes unchanged.
            val k1 = key.lowercase()
            if (mReservedAttributes.contains(k1)) {
                output1[prefix + key] = value
                Logger.d(TAG, "reserved propert getConvertedMap  -> key " + key + " value  " + value)

            } else {
                output1[key] = value
            }
        }
        return output1
    }

    /**
     * Entries are lowercase because getConvertedMap compares them against lowercased keys.
     */
    private fun getReservedAttributes(): HashSet<String> {
        val hashSet: HashSet<String> = HashSet()

        hashSet.add("age")
        hashSet.add("firstname")
        hashSet.add("lastname")
        hashSet.add("gender")
        hashSet.add("mobile")
        hashSet.add("address")
        hashSet.add("city")
        hashSet.add("state")
        hashSet.add("zip")
        hashSet.add("country")
        hashSet.add("phone")
        hashSet.add("profilename")
        hashSet.add("gender")
        hashSet.add("age")
        hashSet.add("dob")
        hashSet.add("customeruserid")
        hashSet.add("clevertap_use_custom_id")
        hashSet.add("clevertap_user_id")

        return hashSet
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    private var mContext: Context? = null
    private var loaded = false

    private val TAG: String = "MParticle"
    private lateinit var mReservedAttributes: HashSet<String>
    /**
     * Prepended by getConvertedMap to keys that match a reserved name.
     */
    val prefix = "$"

    /**
     * Identifies this plugin to the loader as "mParticle" with id 1006; warmUp does nothing.
     */
    object Factory : BasePlugin.Factory {
        override fun warmUp(context: Context) {

        }

        override fun getId(): Int = 1006
        override fun getName(): String = "mParticle"
        override fun getVersion(): String = "0.0.1"

        /**
         * Passes getId() so that every instance reports under the same id the factory advertises.
         */
        override fun newInstance(pluginInterface: PluginInterface?): BasePlugin {
            Log.d("mParticle", "newInstance: ")
            return MParticleManagerPlugin(getId(), pluginInterface)
        }
    }

}
