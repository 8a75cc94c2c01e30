/*
 * Supplies the Firebase Crashlytics instance, taken from the KTX accessor, as this initializer's
 * result. It changes no Crashlytics settings. It declares no prerequisite initializers, so App
 * Startup is given no ordering against the other startup components.
 */
package com.v18.voot.common.initialization

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

/**
 * Wrapper class for Firebase Crashlytics SDK initialisation
 */
class JVFirebaseCrashlyticsInitializer : Initializer<FirebaseCrashlytics> {
    private val TAG = "FirebaseCrashlyticsInitializer"

    override fun create(context: Context): FirebaseCrashlytics {
        Timber.tag(TAG).d("create: ")
        // Returns the instance from Firebase.crashlytics as it is, without any extra setup.
        return Firebase.crashlytics
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
