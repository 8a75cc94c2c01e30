/*
 * USERPREFFILE names the store that keeps user preferences.
 */
package com.v18.voot.core.utils

object JVConstants {

    object DataStorage {
        const val USERPREFFILE = "user_preferences"
    }
}
