/*
 * An event pairs a name with typed properties. Both per-provider getters return empty results
 * unless an implementation overrides them.
 */
package com.v18.gardarix.analytics.core

import org.json.JSONObject

interface Event<T: Properties>{
    var eventName: String
    var properties: T

    fun getPropertiesMap(provider: String): HashMap<String, Any?> {
        return HashMap()
    }

    fun getProperties(provider: String): JSONObject {
        return JSONObject()
    }
}
