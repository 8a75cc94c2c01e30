// Stand-in for the ads SDK maker's CachePrefsProvider (SDK core, not served): typed reads and
// writes on the SDK's named SharedPreferences files.
package com.galsavik.jioads.util

import android.content.Context
import android.content.SharedPreferences

object CachePrefsProvider {
    const val TYPE_STRING = 0
    const val TYPE_INT = 1
    const val TYPE_LONG = 2
    const val TYPE_BOOLEAN = 3

    fun getSharedPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getPreferences(context: Context, name: String): SharedPreferences = getSharedPreferences(context, name)

    /** Reads key from the named file as the given type (0 string, 1 int, 2 long, 3 boolean). */
    fun getPreference(context: Context, type: Int, name: String, key: String, defaultValue: Any?): Any? {
        val prefs = getSharedPreferences(context, name)
        return when (type) {
            TYPE_INT -> prefs.getInt(key, defaultValue as? Int ?: 0)
            TYPE_LONG -> prefs.getLong(key, defaultValue as? Long ?: 0L)
            TYPE_BOOLEAN -> prefs.getBoolean(key, defaultValue as? Boolean ?: false)
            else -> prefs.getString(key, defaultValue as? String)
        }
    }

    fun getValue(context: Context, type: Int, name: String, key: String, defaultValue: Any?): Any? =
        getPreference(context, type, name, key, defaultValue)

    fun putPreference(context: Context, type: Int, name: String, key: String, value: Any?) {
        val editor = getSharedPreferences(context, name).edit()
        when (type) {
            TYPE_INT -> editor.putInt(key, value as Int)
            TYPE_LONG -> editor.putLong(key, value as Long)
            TYPE_BOOLEAN -> editor.putBoolean(key, value as Boolean)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    // The same reads and writes under the names other parts of the SDK call them by.
    fun getPrefs(context: Context, name: String): SharedPreferences = getSharedPreferences(context, name)
    fun getPref(context: Context, type: Int, name: String, key: String, defaultValue: Any?): Any? =
        getPreference(context, type, name, key, defaultValue)
    fun getStringData(context: Context, type: Int, name: String, key: String, defaultValue: Any?): Any? =
        getPreference(context, type, name, key, defaultValue)
    fun setPref(context: Context, type: Int, name: String, key: String, value: Any?) =
        putPreference(context, type, name, key, value)

    /** Marks key as stored in the named file (its value is the key itself). */
    fun putString(context: Context, name: String, key: String) {
        getSharedPreferences(context, name).edit().putString(key, key).apply()
    }

    fun removePref(context: Context, name: String, key: String) {
        getSharedPreferences(context, name).edit().remove(key).apply()
    }
    fun removeKey(context: Context, name: String, key: String) = removePref(context, name, key)
    fun deletePrefsData(context: Context, name: String, key: String) = removePref(context, name, key)
}
