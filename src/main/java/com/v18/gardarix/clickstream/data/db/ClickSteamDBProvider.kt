/*
 * Caches the database in a lateinit field, and racing first calls still share one instance because
 * getInstance is synchronized.
 */
package com.v18.gardarix.clickstream.data.db

import android.content.Context

object ClickSteamDBProvider {
    lateinit var clickStreamDb: ClickStreamDatabase
    fun getDataBase(context: Context): ClickStreamDatabase {
        if (!::clickStreamDb.isInitialized) {
            clickStreamDb = ClickStreamDatabase.getInstance(context)
        }
        return clickStreamDb
    }
}
