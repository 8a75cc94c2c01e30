/*
 * Keeps process-wide session state and reads login state, identity and token through suspend calls
 * on UserPrefRepository.
 */
package com.v18.voot.core.utils

import android.content.Context
import com.v18.gardarix.data.local.preferences.UserPrefRepository

object JVSessionUtils {
    var fetchDataFromRemoteCW: Boolean = true

    var watchListItems: MutableList<String> = mutableListOf()

    /**
     * Only the repository's logged-in flag is checked here, not the UID that isUserLoggedIn also
     * requires.
     */
    suspend fun getUidForPlayerHeader(
        userPrefRepository: UserPrefRepository,
        context: Context,
    ): String {
        return if (!userPrefRepository.isUserLoggedIn()) {
            JVAppUtils.getAndroidDeviceId(context = context)
        } else {
            userPrefRepository.getProfileId()
        }
    }

    suspend fun isUserLoggedIn(userPrefRepository: UserPrefRepository): Boolean {
        // Counts as logged in only when the flag is set and the UID is neither null nor empty.
        if (userPrefRepository.isUserLoggedIn()) {
            if (userPrefRepository.getUID().isNullOrEmpty()) {
                return false
            }

            return true
        } else
            return false
    }

    suspend fun getAccessToken(userPrefRepository: UserPrefRepository): String {
        return userPrefRepository.getAccessToken()
    }
}
