/*
 * Turns a failed API call's details into the apiFatalError analytics map. apiURL, errorCode and
 * httpMethod are always present, falling back to "" or -1, while apiCategory and errorText appear
 * only when non-null.
 */
package com.v18.voot.analyticsevents.events.apiFatalError

import com.v18.voot.analyticsevents.JVProviders
import com.v18.voot.analyticsevents.events.Event

class ApiFatalErrorEvent(
    val properties: Properties,
) : Event<ApiFatalErrorEvent.Properties> {
    override var eventName: String = "apiFatalError"

    override fun getPropertiesMap(providers: JVProviders): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("apiURL", properties.apiURL ?: "")
            put("errorCode", properties.errorCode ?: -1)
            put("httpMethod", properties.httpMethod ?: "")
            properties.apiCategory?.let { put("apiCategory", it) }
            properties.errorText?.let { put("errorText", it) }
            // Derived from errorText, not from a request body: null or "" gives false, and
            // "timeout" gives true.
            put("hasHttpBody", properties.errorText.isNullOrEmpty().not())
        }
    }

    data class Properties(
        val apiURL: String?,
        val errorCode: Int?,
        val httpMethod: String?,
        val apiCategory: String?,
        val errorText: String?,
    )

    companion object
}
