/*
 * Implements the analytics provider's listener by logging each login and logout outcome, with its
 * code, through Timber, and does nothing else.
 */
package com.v18.voot.viewmodel

import com.v18.gardarix.analytics.provider.AnalyticsProvider
import timber.log.Timber

class JVHomeViewModelAnalyticsListener : AnalyticsProvider.AnalyticsListener {
    override fun onLoginFailure(code: Int) {
        Timber.d("onLoginFailure : $code")
    }

    override fun onLoginSuccess(code: Int) {
        Timber.d("onLoginSuccess : $code")
    }

    override fun onLogoutFailure(code: Int) {
        Timber.d("onLogoutFailure : $code")
    }

    override fun onLogoutSuccess(code: Int) {
        Timber.d("onLogoutSuccess : $code")
    }
}
