package com.v18.gardarix.analytics.core

import org.json.JSONObject

/**
 * This interface has methods needed by the provider interacting with the Analytics Manager
 * */
interface PluginInterface {
    /**
     * This notifies to plugin that the login has been completely successfully,
     * can be used by plugin to reset previous login related details that got cached
     * */
    fun onLoginSuccess(id: Int)

    /**
     * This notifies to plugin that the login has been failed
     * */
    fun onLoginFailed(id: Int)

    /**
     * Each callback takes the plugin id so the manager knows which provider finished or failed.
     */
    fun onLogoutSuccess(id: Int)

    fun onLogoutFailure(id: Int)

    fun identitySuccess(id: Int)

    fun identityFailure(id: Int)

    ///Add all default/required properties ,Provider need to override
    fun addDefaultProperties(properties: JSONObject): JSONObject?

    fun getCacheCommonProperties(): JSONObject?

    fun getSuperProperties(): JSONObject?

    ///Use to pass common properties from AnalyticManager property to the needs providers
    fun getSupportedCacheCommonProperties(supportedList: HashSet<String>): Map<String ,Any>?

    fun getSupportedCacheUserProperties(): JSONObject?
}
