/*
 * Picks how the home screen gets authorised. A logged-in session goes straight to config handling.
 * A JioTV build starts a partner manager with the Android device id and this view model. Any other
 * case fetches a guest token.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.gardarix.partner.JVPartnerManager
import com.gardarix.partner.jiostb.JVPartnerConfigParams
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVSessionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun JVHomeViewModel.handleUserAuthToken() {
    Timber.tag(TAG).d("handleUserAuthToken")
    if (JVSessionUtils.isUserLoggedIn(userPrefRepository = userPrefRepository)) {
        handleConfigSuccess()
    } else if (JVAppUtils.isJioTV()) {
        val androidDeviceId = JVAppUtils.getAndroidDeviceId(mApplication)
        val partnerConfigParams = JVPartnerConfigParams(mApplication, androidDeviceId)
        JVPartnerManager(
            userPrefRepository,
            partnerConfigParams,
            this,
            exchangeTokenUseCase,
            userEntitlementStatusUseCase,
            jioUserIdentityUseCase
        ).intialisePartner()

    } else {
        // The guest token request runs in its own coroutine, so this suspend function returns
        // before the token arrives.
        viewModelScope.launch(Dispatchers.IO) {
            getAuthTokenForGuestUser()
        }
    }
}
