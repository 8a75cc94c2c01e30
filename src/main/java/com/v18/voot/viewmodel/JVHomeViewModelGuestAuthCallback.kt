/*
 * Handles the guest token response. On success it refreshes common headers, stores the access
 * token and identifies the guest to analytics, then saves device data and user properties on an IO
 * coroutine. It then loads device details and continues config handling. A failure is only logged.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.auth.domain.jio.JVGuestTokenDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun JVHomeViewModel.handleGuestAuthCallback(either: Either<JVErrorDomainModel, JVGuestTokenDomainModel>) {
    if (either is Either.Success) {
        val data = either.result
        updateDataCommonHeadersUsecase.invoke(null, viewModelScope)
        JVDataManager.accessToken = data.authToken
        val profileId = data.profileId
        val uid = data.userId
        Timber.d(" guest api pid  ->>> $profileId - uid> $uid ")
        profileId?.let {
            // Identity is set only when both the profile id and the user id are non-empty, so a
            // partial response skips analytics identification.
            if (profileId.isNotEmpty() && !uid.isNullOrEmpty()) {
                this@handleGuestAuthCallback.analyticsProvider.setUserIdentity(profileId)
                this@handleGuestAuthCallback.analyticsProvider.loadPluginWithIdentify(
                    profileId, uid, false
                )
            }
        }
        // launch returns at once, so loadDeviceDetails and handleConfigSuccess can run before
        // these preference writes finish.
        viewModelScope.launch(Dispatchers.IO) {
            data.deviceCategory?.let { NonNull ->
                if (NonNull.isNotEmpty()) {
                    appPreferenceRepository.setDeviceCategory(NonNull)
                }
            }
            data.deviceRange?.let { NonNull ->
                if (NonNull.isNotEmpty()) {
                    appPreferenceRepository.setDeviceRange(NonNull)
                }
            }
            // Missing ids become empty strings, and the profile id is written under three keys.
            val map = HashMap<String, String>()
            map["profileID"] = data.profileId ?: ""
            map["\$CleverTap_user_id"] = data.profileId ?: ""
            map["CleverTap_use_custom_id"] = data.profileId ?: ""
            map["uid"] = data.userId ?: ""
            setUserAndSuperProperty(map)
        }
        loadDeviceDetails()
        handleConfigSuccess()
    }
    if (either is Either.Failure) {
        Timber.d("GuestAPI failure: ${either.data}")
    }
}
