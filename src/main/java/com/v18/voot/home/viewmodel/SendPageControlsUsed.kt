/*
 * Extends JVHomeRowsViewModel with a fire-and-forget analytics call for page controls. It launches
 * a coroutine in viewModelScope, logs, and passes a PageControlsUsedEvent built from the asset to
 * commonAppEventsUsecase.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.model.JVAsset

import kotlinx.coroutines.launch

import timber.log.Timber

fun JVHomeRowsViewModel.sendPageControlsUsed(jvAsset: JVAsset?, pageControlClicked: String) {
    viewModelScope.launch {
        Timber.tag("JVPlaybackViewModel").d("PageControlsUsedEvent:")
        // A null asset or a null isPremium both count as standard.
        val premiumStatus = if (jvAsset?.isPremium == true) "premium" else "standard"
        commonAppEventsUsecase.invoke(
            JVCommonAppEventsUsecase.EventParams.PageControlsUsedEvent(
                pageControlClicked, jvAsset?.jioMediaId, premiumStatus, jvAsset?.isLiveAsset()
            ), viewModelScope
        )
    }
}
