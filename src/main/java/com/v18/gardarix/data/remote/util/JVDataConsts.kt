/*
 * Holds two log tag strings, declared val rather than const.
 */
package com.v18.gardarix.data.remote.util

object JVDataConsts {
    val LOG_TAG_TOKEN = "RefreshToken"
    val LOG_TAG_DATA = "Core Data"
}
