/*
 * Loads the user profile, choosing between two use cases based on login state and the stored
 * profile ID. A logged-in user with no stored profile ID gets a POST that gets or creates a
 * default profile, authenticated with the access token. Every other case, including logged-out
 * users, gets a GET of the profile. Paths come from feature configuration with fixed defaults, and
 * both calls run in the view model's scope.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.util.RestMethod
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.account.domain.usecases.JVGetUserProfileUseCase
import com.v18.voot.common.domain.GetOrCreateProfileUseCase

internal class OrCreateProfileLoader(
    private val viewModel: JVHomeViewModel
) {
    suspend fun run() {
        when {
            ((viewModel.userPrefRepository.isUserLoggedIn()) && viewModel.userPrefRepository.getProfileId().isEmpty()) -> {
                viewModel.getOrCreateProfileUseCase.invoke(
                    GetOrCreateProfileUseCase.Params(
                        restMethod = RestMethod.POST,
                        relativeUrlPath = JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.getOrCreateProfile
                            ?: "v1/getorcreatedefaultprofile",
                        accessToken = viewModel.userPrefRepository.getAccessToken()
                    ),
                    viewModel.viewModelScope
                )
            }

            else -> {
                // Unlike the POST branch, these params carry no access token.
                viewModel.getUserProfileUseCase.invoke(
                    JVGetUserProfileUseCase.Params(
                        restMethod = RestMethod.GET,
                        relativeUrlPath = JVFeatureRequestHelper.PathsConfiguration.invoke()?.userServices?.getProfile
                            ?: "v1/getprofile",
                    ),
                    viewModel.viewModelScope
                )
            }
        }
    }
}
