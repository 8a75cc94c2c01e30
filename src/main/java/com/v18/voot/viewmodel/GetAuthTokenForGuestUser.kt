/*
 * Starts the session for the home view model. It reads the ids, sets the analytics user id and
 * starts an update check on the main thread. Then it either reuses a stored token or requests a
 * new guest token. A stored access token is reused when the user is not a guest or already has a
 * v4 guest token; in that case device details load and config success is handled with no request.
 * Otherwise the guest token request runs, and both its failure and success branches end in
 * handleGuestAuthCallback.
 */
package com.v18.voot.viewmodel

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.auth.domain.jio.JVGuestTokenDomainModel
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.util.RestMethod
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Empty tag for the success log, so TAG is put inside the message text instead.
 */
private const val BLANK = ""

fun JVHomeViewModel.getAuthTokenForGuestUser() {
    viewModelScope.launch {
        Timber.tag(TAG).d("getAuthTokenForGuestUser")
        // aaid and uid are read once here and used again later in the success branch for analytics
        // and the broadcast.
        val aaid = userPrefRepository.getProfileId()
        val uid = userPrefRepository.getUID()
        val booleanValue = appPreferenceRepository.isUserIdentified()

        // Any exception here is logged and not rethrown, so the token logic below still runs.
        withContext(Dispatchers.Main) {
            try {
                BFFLogHelper.addTimeLogs("BFF108")
                firebaseAnalytics.setUserId(uid)
                // This runs as a separate coroutine, so the token check below does not wait for
                // the update check.
                viewModelScope.launch {
                    checkAppForUpdate()
                }
            } catch (ex: Exception) {
                Timber.tag("PaytmFragment").e(ex.toString())
            }
        }

        val systemAccessToken = userPrefRepository.getAccessToken()
        // Return if user is already logged in.
        if(systemAccessToken.isNotEmpty()) {
            if(!userPrefRepository.isGuestUser()) {
                loadDeviceDetails()
                handleConfigSuccess()
                return@launch
            } else if(userPrefRepository.hasGuestTokenV4()) {
                loadDeviceDetails()
                handleConfigSuccess()
                return@launch
            }
        }

        val androidDeviceId = JVAppUtils.getAndroidDeviceId(mApplication)
        JVDeviceUtils.getDeviceModel()
        JVDeviceUtils.getDeviceManufacturerName()
        // The request is sent with the Android device id, the advertising id, a true flag and the
        // view model scope. Its result reaches the lambda, where fold picks the failure or success
        // branch.
        guestTokenUseCase.invoke(
            JVGuestTokenUseCase.Params(
                RestMethod.POST,
                androidDeviceId,
                JVAppUtils.getAdvertisingId(),
                true
            ),
            viewModelScope
        ) { eitherAuthToken ->
            eitherAuthToken?.fold(
                { throwable ->
                    // Check service availability before retrying
                    viewModelScope.launch { checkServiceHealth(null) }
                    Timber.tag("DefaultRedirectionTag").d("handleDefaultState: Login success..")
                    Timber.tag(TAG).d("getAuthTokenForGuestUser: handleDefaultState: isAppInitializationFailed = true $throwable")

                    // Waits 2000 ms, clears isInitialLaunch and then calls handleRefreshToken.
                    viewModelScope.launch {
                        delay(2000)
                        isInitialLaunch = false
                        handleRefreshToken()
                    }
                },
                {
                    // Check service availability
                    viewModelScope.launch { checkServiceHealth(null) }
                    Timber.tag(BLANK).e("$TAG handleDefaultState: Login = true")

                    // The login flag is set before analytics, the broadcast and device
                    // registration run.
                    userPrefRepository.setIsLogin(true)

                    firebaseAnalytics.setUserId(uid)
                    // Broadcast for Trackofy
                    TrackofyUtils.trackofyBroadcast(
                        mContext = mApplication,
                        uid.toString(),
                        aaid.toString(),
                        ""
                    )

                    // onComplete is empty, so nothing here waits for or reads the registration
                    // result.
                    deviceEventRepository.registerDevice(deviceName = Build.MODEL, userId = uid, onComplete = {})
                    appEventsRepository.trackLogin()
                }
            )
            // The token is stored and the start goes on from here.
            @Suppress("UNCHECKED_CAST")
            handleGuestAuthCallback(eitherAuthToken as Either<JVErrorDomainModel, JVGuestTokenDomainModel>)
        }
    }
}
