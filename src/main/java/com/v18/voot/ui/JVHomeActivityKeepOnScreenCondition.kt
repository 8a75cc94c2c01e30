/*
 * Keeps the splash screen up while the view model's isLoading is true; false or null lets it
 * close.
 */
package com.v18.voot.ui

import androidx.core.splashscreen.SplashScreen

internal class JVHomeActivityKeepOnScreenCondition(private val homeActivity: JVHomeActivity) :
    SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean {
        return homeActivity.homeViewModel.isLoading.value == true
    }
}
