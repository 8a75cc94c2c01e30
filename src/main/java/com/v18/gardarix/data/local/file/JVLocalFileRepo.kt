package com.v18.gardarix.data.local.file

import android.content.Context

/**
 * The app's local file store, provided as a singleton by the core module; it holds the application
 * context its files are kept under.
 */
class JVLocalFileRepo(val context: Context)
