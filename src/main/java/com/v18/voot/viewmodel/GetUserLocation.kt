/*
 * Fetches the user location through the location use case on the IO dispatcher and passes the
 * result to a JVHomeViewModelGetUserLocation callback bound to this view model.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.domain.JVUserLocationUseCase
import kotlinx.coroutines.Dispatchers

// Requests the user location only when no city is stored yet.
internal suspend fun JVHomeViewModel.getUserLocation() {
    if (appPreferenceRepository.getCity().isEmpty()) {
        // If the paths configuration or its location entry is null, the request path falls back to
        // an empty string.
        userLocationUsecase.invoke(JVUserLocationUseCase.Params(RestMethod.GET, JVFeatureRequestHelper.PathsConfiguration()?.userServices?.location ?: ""), viewModelScope, Dispatchers.IO,  JVHomeViewModelGetUserLocation(this))
    }
}
