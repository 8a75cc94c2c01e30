// Stand-in for Firebase Remote Config (not served). There is no remote config server here, so a
// fetch brings nothing new and the active values are the in-app defaults (an XML defaults map).
package com.google.firebase.remoteconfig

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val values = LinkedHashMap<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    /** Every active key with its value. */
    val all: Map<String, String>
        get() = synchronized(values) { HashMap(values) }

    /** The active value, or "" when the key has none. */
    fun getString(key: String): String = synchronized(values) { values[key] } ?: ""

    /**
     * Only stored and never read here; the library applies these settings to its fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Reads a defaults map (<defaultsMap><entry><key/><value/></entry>...) from res/xml; an id of 0
     * (no such resource) sets nothing.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        if (resourceId == 0) return Tasks.forResult(null)
        return try {
            val parser = currentApplication().resources.getXml(resourceId)
            val defaults = LinkedHashMap<String, String>()
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text.trim()
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) defaults[key] = value ?: ""
                        if (parser.name == "entry") { key = null; value = null }
                        tag = null
                    }
                }
                event = parser.next()
            }
            synchronized(values) { values.putAll(defaults) }
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** Nothing can be fetched without the remote service: completes with false (nothing activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val default by lazy { FirebaseRemoteConfig() }

        // The library's getInstance throws IllegalStateException when no default FirebaseApp is
        // initialized; this one has no such check.
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default

        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
