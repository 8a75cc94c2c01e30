/*
 * Does the same logged-in check as handleUserAuthToken but has no JioTV partner branch: logged-in
 * users go to config handling, and everyone else gets a guest token fetched in a background
 * coroutine.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.voot.core.utils.JVSessionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun JVHomeViewModel.launchWithNormalFlow() {
    val isUserLoggedIn = JVSessionUtils.isUserLoggedIn(userPrefRepository = userPrefRepository)
    if (isUserLoggedIn) {
        handleConfigSuccess()
    } else {
        viewModelScope.launch(Dispatchers.IO) {
            getAuthTokenForGuestUser()
        }
    }
}
