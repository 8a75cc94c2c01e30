/*
 * Builds the key/value map reported under the event name appInstall from the install facts held in
 * Properties; each call to getPropertiesMap makes a fresh map from the same immutable values.
 */
package com.v18.voot.analyticsevents.events.navigation

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event
import com.v18.voot.analyticsevents.events.JVCommonProperties
import java.util.Date

class JVAppInstallEvent(
    val properties: Properties
) : Event<JVAppInstallEvent.Properties> {
    override var eventName = "appInstall"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        // The version and session-date keys are always written, with an empty string for null; the
        // campaign, source and appsflyerID keys are left out when null. A non-null date is stored
        // as a Date object, not as text.
        val map = HashMap<String, Any>()
        map.put(JVCommonProperties.CURRENT_APP_VERSION, properties.currentAppVersion ?: "")
        map.put("firstAppVersion", properties.firstAppVersion ?: "")
        properties.firstInstallCampaign?.let {  map.put("firstInstallCampaign", it) }
        map.put("firstAppSessionDate", properties.firstAppSessionDate ?: "")
        properties.firstInstallSource?.let { map.put("firstInstallSource", it) }
        properties.appsflyerID?.let { map.put("appsflyerID", it) }
        return map
    }

    companion object {

    }

    data class Properties(
        val currentAppVersion: String?,
        val firstAppVersion: String?,
        val firstInstallCampaign: String?,
        val firstAppSessionDate: Date?,
        val firstInstallSource: String?,
        val appsflyerID: String?
    )
}
