package com.v18.voot.core.logging

import android.util.Log
import timber.log.Timber

/** A logging implementation which only logs info, warning and error messages */
class TimberReleaseTree :  Timber.DebugTree()  {
    /**
     * VERBOSE, DEBUG and ASSERT are discarded. The tag is still derived as DebugTree does.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.INFO || priority == Log.WARN || priority == Log.ERROR) {
            super.log(priority, tag, message, t)
        }
    }
}
