/*
 * Describes the app-uninstall analytics event as a mutable holder whose fields are flattened into
 * a key-value map for reporting. Both eventName and properties are lateinit, so a caller must
 * assign them before reading eventName or calling getPropertiesMap, and nothing in this class sets
 * them.
 */
package com.v18.voot.analyticsevents.events.retention

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import java.util.Date

class AppUnInstalledEvent : Event<AppUnInstalledEvent.Properties> {
    /**
     * Has no default value, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var eventName: String
    lateinit var properties: Properties

    /**
     * Copies all fourteen Properties fields under keys matching their names and keeps nulls as
     * null entries; providers is not used, and the call throws if properties was never assigned.
     */
    override fun getPropertiesMap(providers: JVProviders): Map<String, Any?> {
        val allProperties = HashMap<String, Any?>()
        allProperties.put("deviceCategory", properties.deviceCategory)
        allProperties.put("deviceModel", properties.deviceModel)
        allProperties.put("logTime", properties.logTime)
        allProperties.put("mobileBrandName", properties.mobileBrandName)
        allProperties.put("mobileMarketingName", properties.mobileMarketingName)
        allProperties.put("mobileModelName", properties.mobileModelName)
        allProperties.put("name", properties.name)
        allProperties.put("params", properties.params)
        allProperties.put("platformVersion", properties.platformVersion)
        allProperties.put("reportingDate", properties.reportingDate)
        allProperties.put("resettableDeviceId", properties.resettableDeviceId)
        allProperties.put("user", properties.user)
        allProperties.put("userDefaultLanguage", properties.userDefaultLanguage)
        allProperties.put("userid", properties.userid)
        return allProperties
    }

    class Properties {
        var deviceCategory: String? = null
        var deviceModel: String? = null
        /**
         * Dates go into the map as Date objects, so any formatting is left to whoever consumes the
         * map.
         */
        var logTime: Date? = null
        var mobileBrandName: String? = null
        var mobileMarketingName: String? = null
        var mobileModelName: String? = null
        var name: String? = null
        /**
         * This is the only field that never maps to null.
         */
        var params: Boolean = false
        var platformVersion: String? = null
        var reportingDate: Date? = null
        var resettableDeviceId: String? = null
        var user: String? = null
        var userDefaultLanguage: String? = null
        var userid: String? = null
    }
}
