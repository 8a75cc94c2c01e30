/*
 * Sets up Timber logging at startup by planting a TimberReleaseTree. After that, Timber calls made
 * anywhere in the app are routed through that tree.
 */
package com.v18.voot.common.initialization

import android.content.Context
import androidx.startup.Initializer
import com.v18.voot.core.logging.TimberLogImpl
import com.v18.voot.core.logging.TimberReleaseTree
import timber.log.Timber

/**
 * Wrapper class to initialize Logging SDK Timber
 */
class JVLoggerInitializer : Initializer<Unit> {
    private val TAG = "JVLoggerInitializer"

    override fun create(context: Context) {
        // This debug line is written before initTimber plants any tree.
        Timber.tag(TAG).d("create: ")
        TimberLogImpl()
        initTimber()
    }

    /**
     * Timber logging initialized.
     */
    private fun initTimber() {
        val tree: Timber.Tree = TimberReleaseTree()
        Timber.plant(tree)
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
