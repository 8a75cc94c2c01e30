package com.v18.gardarix.network.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Typed wrappers over one private SharedPreferences file; null context or key gives the default on
 * reads and nothing on writes, and exceptions are logged, not thrown.
 */
object VCPreferenceUtils {

    private val TAG = VCPreferenceUtils::class.java.simpleName
    /**
     * Every helper here reads and writes this one file, so clearSession wipes all of their keys
     * together.
     */
    private const val PREFERENCE_NAME = "com.v18.gardarix.network"

    /**
     * Clear all the preferences under Shared Preference
     *
     * @param context - [Context]
     */
    fun clearSession(context: Context?) {
        // With no context there is nothing to clear; the call does nothing.
        if (context == null) {
            return
        }
        try {
            val editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.clear()
            // apply() writes to disk asynchronously; a read straight after still sees the cleared
            // in-memory state.
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Get the value from preference for corresponding key
     *
     * @param context - [Context]
     * @param key Preference key
     * @param defValue Set default value as if unable to find the value
     * @return Return value of request key
     */
    fun getBoolean(context: Context?, key: String?, defValue: Boolean): Boolean {
        // A null context or key returns defValue with no lookup.
        if (context == null || key == null) {
            return defValue
        }
        try {
            val preference = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            // A value stored under this key with another type makes the platform throw
            // ClassCastException, which ends up returning defValue.
            return preference.getBoolean(key, defValue)
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
        return defValue
    }

    /**
     * Get the value from preference for corresponding key
     *
     * @param context - [Context]
     * @param key Preference key
     * @param defValue Set default value as if unable to find the value
     * @return Return value of request key
     */
    fun getFloat(context: Context?, key: String?, defValue: Float): Float {
        if (context == null || key == null) {
            return defValue
        }
        try {
            val preference = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            // A value stored as another type throws and ends up returning defValue.
            return preference.getFloat(key, defValue)
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
        return defValue
    }

    /**
     * Get the value from preference for corresponding key
     *
     * @param context - [Context]
     * @param key Preference key
     * @param defValue Set default value as if unable to find the value
     * @return Return value of request key
     */
    fun getInt(context: Context?, key: String?, defValue: Int): Int {
        if (context == null || key == null) {
            return defValue
        }
        try {
            val preference = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            // A value stored as Long or another type throws and ends up returning defValue.
            return preference.getInt(key, defValue)
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
        return defValue
    }

    /**
     * Get the value from preference for corresponding key
     *
     * @param context - [Context]
     * @param key Preference key
     * @param defValue Set default value as if unable to find the value
     * @return Return value of request key
     */
    fun getLong(context: Context?, key: String?, defValue: Long): Long {
        if (context == null || key == null) {
            return defValue
        }
        try {
            val preference = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            // A value stored as Int throws here, so a key must be both written and read as Long.
            return preference.getLong(key, defValue)
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
        return defValue
    }

    /**
     * Get the value from preference for corresponding key
     *
     * @param context - [Context]
     * @param key Preference key
     * @param defValue Set default value as if unable to find the value
     * @return Return value of request key
     */
    fun getString(context: Context?, key: String?, defValue: String): String? {
        // defValue is non-null, yet the return type stays nullable to match
        // SharedPreferences.getString.
        if (context == null || key == null) {
            return defValue
        }
        try {
            val preference = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            // A value stored as another type throws and ends up returning defValue.
            return preference.getString(key, defValue)
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
        return defValue
    }

    /**
     * Reads a string set; a null context or key returns defaultValues.
     */
    fun getValue(context: Context?, key: String?, defaultValues: Set<String>): Set<String>? {
        if (context == null || key == null) {
            return defaultValues
        }
        try {
            val preference = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE
            )
            // The platform asks callers not to modify the set it returns.
            return preference.getStringSet(key, defaultValues)
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
        return defaultValues
    }

    /**
     * Clear the value from preference for corresponding key
     *
     * @param context - [Context]
     * @param key preference key
     */
    fun removeValue(context: Context?, key: String?) {
        // Null context or key does nothing.
        if (context == null || key == null) {
            return
        }
        try {
            val editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.remove(key)
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Set boolean values in shared preference for the corresponding key.
     *
     * @param context - [Context]
     * @param key The preference key (for some save function by private)
     * @param value The Boolean value
     */
    fun setBoolean(context: Context?, key: String?, value: Boolean?) {
        // A null context, key or value skips the write and leaves any stored value unchanged; a
        // null value never removes the key.
        if (context == null) {
            return
        }
        if (key == null || value == null) {
            return
        }
        try {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.putBoolean(key, value)
            // Asynchronous commit; a failure to write to disk is not reported back.
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Set float values in shared preference for the corresponding key.
     *
     * @param context - [Context]
     * @param key The preference key (for some save function by private)
     * @param value The float value
     */
    fun setFloat(context: Context?, key: String?, value: Float?) {
        if (context == null) {
            return
        }
        // A null key or value makes the call do nothing.
        if (key == null || value == null) {
            return
        }
        try {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.putFloat(key, value)
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Set integer values in shared preference for the corresponding key.
     *
     * @param context - [Context]
     * @param key The preference key (for some save function by private)
     * @param value The Int value
     */
    fun setInt(context: Context?, key: String?, value: Int?) {
        if (context == null) {
            return
        }
        // A null key or value makes the call do nothing.
        if (key == null || value == null) {
            return
        }
        try {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.putInt(key, value)
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Set long values in shared preference for the corresponding key.
     *
     * @param context - [Context]
     * @param key The preference key (for some save function by private)
     * @param value The Long value
     */
    fun setLong(context: Context?, key: String?, value: Long?) {
        if (context == null) {
            return
        }
        // A null key or value makes the call do nothing.
        if (key == null || value == null) {
            return
        }
        try {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.putLong(key, value)
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Set string values in shared preference for the corresponding key.
     *
     * @param context - [Context]
     * @param key The preference key (for some save function by private)
     * @param value String value
     */
    fun setString(context: Context?, key: String?, value: String?) {
        if (context == null) {
            return
        }
        // A null value is not stored; use removeValue to clear a key.
        if (key == null || value == null) {
            return
        }
        try {
            val editor: SharedPreferences.Editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            editor.putString(key, value)
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }

    /**
     * Stores a string set; a null context, key or set does nothing.
     */
    fun setValue(context: Context?, key: String?, values: Set<String>?) {
        if (context == null) {
            return
        }
        if (key == null || values == null) {
            return
        }
        try {
            val editor =
                context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            // The platform asks callers not to change the set after it is stored.
            editor.putStringSet(key, values)
            editor.apply()
        } catch (e: Exception) {
            VCLogUtil.printError(TAG, e.message, e)
        }
    }
}
