package com.v18.gardarix.analytics.core

import android.content.Context

import androidx.annotation.CallSuper

import com.v18.gardarix.analytics.provider.AnalyticsProvider

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray
import org.json.JSONObject

/**
 * BasePlugin is the base class that all providers need to extend,
 * for both java implementations and kotlin implementation
 * of the providers
 * */
open class BasePlugin (val id: Int, val pluginInterface: PluginInterface? = null){

    /**
     * Must be assigned before getCachedCommonProperties or any subclass reads it, otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var supportedEvents: HashSet<String>

    lateinit var supportedCommonProps: HashSet<String>

    /**
     * Kept in the base class so subclasses that override setDebugging still update it through the
     * super call.
     */
    var debug = false

    /**
     * Subclasses must call super so debug stays in step with the value passed in.
     */
    @CallSuper
    open fun setDebugging(isDebug: Boolean) {
        this.debug = isDebug
    }

    /**
     * Does nothing by default; plugins whose first setup can fail override this to try again.
     */
    open fun retryPluginInit(context: Context) {}

    /**
     * [onLoad] function needs to implemented to perform any setup needed at the plugin level
     * like initialising the plugin etc. Also all data needed by the plugin for initialisation
     * will be passed through the [config] which needs to be typecasted to the required class
     * */
    open fun onLoad(context: Context, config: Any?, scope: CoroutineScope){}

    /**
     * isLogin defaults to false, so calls that omit it are treated as not being a login.
     */
    open fun onLoadWithIdentity(context: Context, config:Any?, identity:String, otherId:String, isLogin:Boolean = false){}

    /**
     * Use to set given user identification to all providers
     * Identification can be provided using uid, email, mobile number,etc
     * */
    open fun identify(profileId : String, uid : String){}

    open fun setUserIdentity(id: String) {}

    open fun sessionStarted(startTime : Long){}

    open fun sessionEnd(endTime : Long){}

    open fun login(id : String, otherId : String, signUP : Boolean = false){}

    open fun logout(){}

    ///To track any events with name and dynamic parameters, it can have optional parameter like eventCategory
    open fun sendEvent(eventName: String, pros: Map<String, Any>, eventType: AnalyticsProvider.EventType = AnalyticsProvider.EventType.Default, eventCategory: String = "", isSdkEvent : Boolean = false) {}

    //This function is used to add duration property with a timed event name,
    // we can add some event duration using this function by providing timed event name
    open fun timeEvent(eventName: String) {}

    open fun removeCommonProperty(property: String) {}

    ///Below functions are common properties that will be used for all providers.
    open fun trackCommonProperty(key : String, value : Any){}

    /*
    * A list of property names that need to be removed from all events.
    * */
    open fun removeCommonProperties(properties: List<String>) {}

    //To track multiple common properties at one time
    open fun trackCommonProperties(properties: Map<String, Any>) {}

    //To track property related to user.
    open fun trackPeopleProperty(key: String, value: Any) {}

    //Remove the provided property name person property from all providers.
    open fun removePeopleProperty(property: String) {}

    // Track multiple people property properties at one time
    open fun trackPeopleProperties(properties: Map<String, Any>) {}

    //Remove the provided property name person property from all providers.
    open fun removePeopleProperties(properties: List<String>) {}

    // used to increment/decrement value of provided property name
    open fun incrementPeopleProperty(incrementKey: String, incrementValue: Double) {}

    open fun peopleUnion(name: String, value: JSONArray) {}

    /**
     * Defaults to false, so a plugin that does not override this reports no events as supported.
     */
    open fun isEventSupported(name: String): Boolean {
        return false
    }

    open fun updateSupportedEvents(events: Set<String>) {}

    /**
     * A new empty object is returned on every call unless overridden.
     */
    open fun getCommonProperties(): JSONObject{
        return JSONObject()
    }

    /*
    * This is used to get Cached common properties.
    * In App list will be passed to fetch other key value can be fetched from Cached common properties.
    * */
    val cachedCommonProperties: Map<String, Any> get() {
        // Falls back to an empty map when there is no pluginInterface or it returns null, so
        // callers never get null.
        return pluginInterface?.getSupportedCacheCommonProperties(supportedCommonProps)?: HashMap()
    }

    /**
     * Defaults to false until a plugin overrides it.
     */
    open fun isCommonPropSupported(name: String): Boolean {
        return false
    }

    open fun updateSupportedCommonProperties(commonProperties: Set<String>) {}

    /**
     * Reports not loaded unless a subclass overrides it after its own setup.
     */
    open fun isLoaded(): Boolean {
        return false
    }

    /**
     * Each provider needs to implement it's own factory
     * class which need to extend this Factory
     */
    interface Factory{
        /**
         * Needs to have a unique ID to differentiate between different providers
         * */
        fun getId(): Int

        /**
         * Needs to a user friendly readable plugin name, to be used in logs and error handling
         * */
        fun getName(): String

        /**
         * Version name of the plugin, this should match the version name of the SDK which the
         * provider is wrapped with
         * */
        fun getVersion(): String

        /**
         * This method needs to pre initialise the provider SDK, any keys or app links needs
         * to be stored in the Analytics module file or read from config file
         * */
        fun warmUp(context: Context)

        /**
         * This will need to have a new instance of the provider every time without any initialisation
         * This is to avoid any issue of reusing the same old instance and ensures a new state is created
         * for every newInstance() call
         * */
        fun newInstance(pluginInterface: PluginInterface? = null): BasePlugin
    }
}
