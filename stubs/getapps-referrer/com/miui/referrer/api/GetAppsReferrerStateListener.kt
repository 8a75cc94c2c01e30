// Stand-in for an app store's install-referrer client library (not served), which AppsFlyer uses
// when its client class is present. Only the listener AppsFlyer implements stands here: the JVM
// verifies AppsFlyer's listener class against it, and with no client class AppsFlyer skips it.
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
