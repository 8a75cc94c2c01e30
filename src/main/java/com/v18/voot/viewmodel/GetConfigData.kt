/*
 * Prepares the data layer once feature gating is ready. It first copies the stored access token,
 * refresh token and guest flag into JVDataManager and updates the common headers. After
 * JVFeatureManager finishes initializing, it reads the player and path configuration and builds a
 * JVDataConfig from the player URLs, service base URLs and full token endpoints. It hands that
 * config to JVDataManager.initConfig, then loads the navigation graph and emits LoadTemplateData.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.JVDataConfig
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper.PathsConfiguration
import com.v18.gardarix.featuregating.JVFeatureRequestHelper.PlayerConfiguration
import com.v18.gardarix.featuregating.domain.model.path.Paths
import com.v18.gardarix.featuregating.domain.model.player.Player
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.interaction.JVHomeMVI
import kotlinx.coroutines.launch
import timber.log.Timber

fun JVHomeViewModel.getConfigData() {
    viewModelScope.launch {
        // Update tokens
        JVDataManager.accessToken = userPrefRepository.getAccessToken("")
        JVDataManager.refreshToken = userPrefRepository.getRefreshToken()
        JVDataManager.isGuest = userPrefRepository.isGuestUser()

        updateDataCommonHeadersUsecase.invoke(null, viewModelScope)
        // Everything in this listener runs only after feature gating has finished initializing.
        // The log records which thread runs the listener.
        JVFeatureManager.checkInitialization().addOnCompleteListener {
            Timber.d("getConfigData, Feature gating initialized on ${Thread.currentThread()}")
            // This labelled block only logs the bff path and auth services, and its values are not
            // used afterwards.
            run Paths@{
                val paths = PathsConfiguration.invoke() as Paths?
                Timber.d("Paths: ${paths?.bff}")
                val authServices = PathsConfiguration.invoke() as Paths?
                Timber.d("Auth services: ${authServices?.authServices}")
            }

            // Missing player config or URLs become empty strings, so the list passed to the config
            // always has two entries.
            val liveApiUrl =
                (PlayerConfiguration.invoke() as Player?)?.jioUrlConfig?.liveUrl ?: ""
            val vodApiUrl = (PlayerConfiguration.invoke() as Player?)?.jioUrlConfig?.vodUrl ?: ""
            val tokenServicesBaseUrl =
                (PathsConfiguration.invoke() as Paths?)?.tokenServices?.baseUrl ?: ""

            val refreshTokenPath =
                (PathsConfiguration.invoke() as Paths?)?.tokenServices?.refreshToken ?: ""
            // Each full URL is the base plus the path. For example, base "/t/" with path "r" gives
            // "/t/r", and if both are missing the result is empty.
            val refreshTokenUrl = tokenServicesBaseUrl + refreshTokenPath
            val guestTokenPath =
                (PathsConfiguration.invoke() as Paths?)?.tokenServices?.guestToken ?: ""
            val guestToken = tokenServicesBaseUrl + guestTokenPath
            val list = listOf(liveApiUrl, vodApiUrl)
            // The arguments are positional. The auth base URL falls back to an empty string, while
            // the cms base URL and recommendation are passed as they are, possibly null.
            val config = JVDataConfig(
                "EXAMPLE_CLIENT_ID",
                JVAppUtils.getAndroidDeviceId(mApplication),
                (PathsConfiguration.invoke() as Paths?)?.authServices?.baseUrl ?: "",
                (PathsConfiguration.invoke() as Paths?)?.cms?.baseUrl,
                (PathsConfiguration.invoke() as Paths?)?.recommendation,
                list,
                "",
                refreshTokenUrl,
                guestToken
            )
            // The config is set before loadNavigationGraph and the LoadTemplateData event, so both
            // steps run after initConfig.
            JVDataManager.initConfig(config)

            loadNavigationGraph()
            emitEvent(JVHomeMVI.JVHomeViewEvent.LoadTemplateData)
        }
    }
}
