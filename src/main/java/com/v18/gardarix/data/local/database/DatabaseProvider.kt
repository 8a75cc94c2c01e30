package com.v18.gardarix.data.local.database

import android.content.Context

/**
 * A Singleton instance of the JVDatabase to be shared across the module.
 */
object DatabaseProvider {
    /**
     * Set on the first getJvDataBase call; reading it directly before then throws.
     */
    lateinit var jvDataBase: JVDatabase

    fun getJvDataBase(context: Context): JVDatabase {
        // Not synchronized here, but JVDatabase.getInstance is, so every caller gets the same
        // instance.
        if (!::jvDataBase.isInitialized) {
            jvDataBase = JVDatabase.getInstance(context)
        }
        return jvDataBase
    }
}
