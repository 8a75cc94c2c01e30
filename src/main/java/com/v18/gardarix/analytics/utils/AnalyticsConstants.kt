/*
 * Shared analytics constants: default flag and number values, type codes, preference keys and file
 * name, and empty JSON and string values.
 */
package com.v18.gardarix.analytics.utils

object AnalyticsConstants {
    const val DEFAULT_BOOLEAN_FOR_GUEST = true
    const val DEFAULT_BOOLEAN = false
    const val DEFAULT_LONG = 0L
    const val TYPE_STRING = 1
    const val TYPE_BOOLEAN = 2
    const val KEY_REGISTER_USER_PROPERTY = "key_register_user_property"
    const val KEY_REGISTER_SUPER_PROPERTY = "key_register_super_property"
    const val CT_USER_IDENTITY_KEY = "Identity"
    const val PREF_FILE = "analytics_pref"
    const val EMPTY_JSON = "{}"
    const val EMPTY_STRING = ""
}
