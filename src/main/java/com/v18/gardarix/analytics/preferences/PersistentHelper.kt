/*
 * Keeps two JSON maps, super properties and user properties, as serialized strings in a
 * CommonPropsPrefRepository and edits them by read-modify-write. Every method reads the stored
 * string, treats null as "{}" and parses it into a JSONObject. The remove and save methods then
 * apply their removes or puts and write the whole object back through registerSuperProperties or
 * registerUserProperties. Those writes are wrapped in runBlocking, which blocks the calling thread
 * until the repository call returns. Each method returns the object it ended with, or a fresh
 * empty JSONObject when parsing failed, so callers never receive null.
 */
package com.v18.gardarix.analytics.preferences

import com.v18.gardarix.analytics.Logger
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; all state lives in the repository passed to each call.
 */
internal object PersistentHelper {

    private const val LOGTAG = "PersistentHelper"

    /**
     * Only reads: a malformed stored string is logged and yields an empty object, and storage is
     * left untouched.
     */
    suspend fun getSuperProperties(userPref: CommonPropsPrefRepository): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getSuperProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception registering super property -> " + e.message
            )
        }

        return ret ?: JSONObject()
    }

    /**
     * Same as getSuperProperties but for the user-property string; nothing is written back.
     */
    suspend fun getUserProperties(userPref: CommonPropsPrefRepository): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getUserProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception registering super property -> " + e.message
            )
        }

        return ret ?: JSONObject()
    }

    suspend fun removeSuperProperties(
        userPref: CommonPropsPrefRepository,
        keys: List<String>
    ): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getSuperProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception removing super property -> " + e.message
            )
        }

        // When parsing failed, ret is null and the removals are skipped. The write below then
        // stores "{}", so an unparseable stored value is replaced by an empty object.
        if (ret != null) {
            try {
                for (key in keys) {
                    // The has check makes missing keys a no-op; for example, stored {"a":1,"b":2}
                    // with keys ["a","x"] leaves {"b":2}.
                    if (ret.has(key)) {
                        ret.remove(key)
                    }
                }
            } catch (e: JSONException) {
                Logger.v(
                    LOGTAG,
                    "Exception removing super property -> " + e.message
                )
            }

        }

        // The object is rewritten from JSONObject.toString even when none of the keys were
        // present.
        runBlocking { userPref.registerSuperProperties(ret?.toString() ?: "{}") }

        return ret ?: JSONObject()
    }

    /**
     * Single-key form of removeSuperProperties; removing an absent key leaves the object unchanged
     * but still rewrites it.
     */
    suspend fun removeSuperProperty(userPref: CommonPropsPrefRepository, key: String): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getSuperProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception removing super property -> " + e.message
            )
        }

        if (ret != null) {
            try {
                ret.remove(key)
            } catch (e: JSONException) {
                Logger.v(
                    LOGTAG,
                    "Exception removing super property -> " + e.message
                )
            }

        }

        runBlocking { userPref.registerSuperProperties(ret?.toString() ?: "{}") }

        return ret ?: JSONObject()
    }

    /**
     * Mirrors removeSuperProperties against the user-property string and registerUserProperties.
     */
    suspend fun removeUserProperties(
        userPref: CommonPropsPrefRepository,
        keys: List<String>
    ): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getUserProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception removing super property -> " + e.message
            )
        }

        if (ret != null) {
            try {
                for (key in keys) {
                    if (ret.has(key)) {
                        ret.remove(key)
                    }
                }
            } catch (e: JSONException) {
                Logger.v(
                    LOGTAG,
                    "Exception removing super property -> " + e.message
                )
            }

        }

        runBlocking { userPref.registerUserProperties(ret?.toString() ?: "{}") }

        return ret ?: JSONObject()
    }

    /**
     * Single-key user-property removal; a failed parse again ends with "{}" being stored.
     */
    suspend fun removeUserProperty(userPref: CommonPropsPrefRepository, key: String): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getUserProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception removing super property -> " + e.message
            )
        }

        if (ret != null) {
            try {
                ret.remove(key)
            } catch (e: JSONException) {
                Logger.v(
                    LOGTAG,
                    "Exception removing super property -> " + e.message
                )
            }

        }

        runBlocking { userPref.registerUserProperties(ret?.toString() ?: "{}") }

        return ret ?: JSONObject()
    }

    /**
     * Merges the map into the stored super properties, overwriting existing keys and keeping the
     * others; for example, stored {"a":1} plus {"a":2,"b":3} gives {"a":2,"b":3}.
     */
    suspend fun saveSuperProperties(
        userPref: CommonPropsPrefRepository,
        properties: Map<String?, Any?>
    ): JSONObject {
        Logger.d(LOGTAG, " reading step1  Keys  : $properties")
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getSuperProperties() ?: "{}")

        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception registering super property -> " + e.message
            )
        }

        if (ret != null) {
            try {
                val entrySet = properties.entries
                for ((key, value) in entrySet) {
                    // A null value removes the key rather than storing JSON null. If put throws,
                    // for example for a non-finite double, the entries put before it remain, and
                    // the partial object is still written below.
                    ret.put(key, value)
                }
                Logger.d(
                    LOGTAG,
                    " caching  Keys  : $properties"
                )
            } catch (e: JSONException) {
                Logger.v(
                    LOGTAG,
                    "Exception registering super property -> " + e.message
                )
            }
        }

        // Serialized once, so the logged string and the persisted string are identical.
        val props = ret?.toString() ?: "{}"
        Logger.d(LOGTAG, "Writing  Common Pros .$props")
        runBlocking { userPref.registerSuperProperties(props) }

        return ret ?: JSONObject()
    }

    /**
     * Unlike the other mutators, the read and the write are both inside the try. A parse failure
     * therefore writes nothing, and the stored value is kept as it was.
     */
    suspend fun saveSuperProperty(
        userPref: CommonPropsPrefRepository,
        key: String,
        value: Any?
    ): JSONObject {
        var ret: JSONObject? = null
        try {
            Logger.d(
                LOGTAG,
                " Thread  ->    " + Thread.currentThread().name
            )

            Logger.d(
                LOGTAG,
                " READING ->    Key : $key value : $value"
            )
            // The read is also wrapped in runBlocking here, while the other methods call the
            // repository getters directly.
            val cached = runBlocking { userPref.getSuperProperties() }
            ret = JSONObject(cached ?: "{}")

            // ret was assigned on the previous line, so the non-null assertion cannot fail.
            ret!!.put(key, value)
            Logger.d(
                LOGTAG,
                "WRITIING ->  Saving Common Pros .$ret"
            )
            runBlocking { userPref.registerSuperProperties(ret.toString()) }

        } catch (e: JSONException) {
            Logger.v(
                LOGTAG,
                "Exception registering super property -> " + e.message
            )
        }

        return ret ?: JSONObject()
    }

    /**
     * Merges props into the user-property JSON the same way saveSuperProperties does for super
     * properties, but logs failures at debug level.
     */
    suspend fun saveUserProperties(
        userPref: CommonPropsPrefRepository,
        props: Map<String?, Any?>
    ): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getUserProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.d(
                LOGTAG,
                "Exception registering User property -> " + e.message
            )
        }

        if (ret != null) {
            try {
                val entrySet = props.entries
                for ((key, value) in entrySet) {
                    ret.put(key, value)
                }
            } catch (e: JSONException) {
                Logger.d(
                    LOGTAG,
                    "Exception registering User property -> " + e.message
                )
            }

        }

        // Written whether or not the merge succeeded; a failed parse stores "{}".
        runBlocking { userPref.registerUserProperties(ret?.toString() ?: "{}") }

        return ret ?: JSONObject()

    }

    /**
     * Single-key user-property save; as with put elsewhere, a null value drops the key.
     */
    suspend fun saveUserProperty(
        userPref: CommonPropsPrefRepository,
        key: String,
        value: Any?
    ): JSONObject {
        var ret: JSONObject? = null
        try {
            ret = JSONObject(userPref.getUserProperties() ?: "{}")
        } catch (e: JSONException) {
            Logger.d(
                LOGTAG,
                "Exception registering User property -> " + e.message
            )
        }

        if (ret != null) {
            try {
                ret.put(key, value)
            } catch (e: JSONException) {
                Logger.d(
                    LOGTAG,
                    "Exception registering User property -> " + e.message
                )
            }

        }

        // The returned object is the same instance serialized here, so it matches what was stored.
        runBlocking { userPref.registerUserProperties(ret?.toString() ?: "{}") }

        return ret ?: JSONObject()
    }
}
