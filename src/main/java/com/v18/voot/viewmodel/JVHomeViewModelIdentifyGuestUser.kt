/*
 * Identifies a user to the analytics provider only when both ids are non-empty. When the user is
 * not yet identified, it loads the plugin with identify, passing true for non-guests. It then sets
 * the user identity and saves the identified flag on IO. Later calls only reload the plugin with
 * the ids.
 */
package com.v18.voot.viewmodel

import com.v18.gardarix.data.JVDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun JVHomeViewModel.identifyGuestUser(
    profileId: String,
    uid: String,
    isUserIdentified: Boolean
) {
    if (profileId.isNotEmpty() && uid.isNotEmpty()) {
        if (!isUserIdentified) {
            if (JVDataManager.isGuest) {
                this.analyticsProvider.loadPluginWithIdentify(
                    profileId,
                    uid
                )
            } else {
                this.analyticsProvider.loadPluginWithIdentify(
                    profileId, uid, true
                )
            }
            this.analyticsProvider.setUserIdentity(profileId)
            withContext(Dispatchers.IO) {
                appPreferenceRepository.setUserIdentified(true)
            }
        } else {
            this.analyticsProvider.loadPluginWithIdentify(
                profileId,
                uid
            )
        }
    }
}
