/*
 * Fills the view model's location, device-range and cohort fields from the preference
 * repositories, then keeps its identity and profile fields current by collecting six
 * user-preference flows. Each flow value goes to a matching collector object bound to the view
 * model. The one-shot reads finish before any listener starts.
 */
package com.v18.voot.home.viewmodel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun JVHomeRowsViewModel.loadParameters() {
    // Each location value is read once here and is not refreshed later in this function.
    deviceRange = appPreferenceRepository.getDeviceRange()
    userCountry = appPreferenceRepository.getCountry()
    userState = appPreferenceRepository.getState()
    userStateCode = appPreferenceRepository.getStateCode()
    userCity = appPreferenceRepository.getCity()

    userCohortValue = userPrefRepository.getCohortValue()

    // Flow.collect suspends until its flow completes, and these preference flows never do, so
    // each is collected in its own coroutine.
    coroutineScope {
        launch { userPrefRepository.listenForUIDUpdates().collect(JVHomeRowsViewModelLoadParametersUserId(this@loadParameters)) }

        launch { userPrefRepository.listenerForMobile().collect(JVHomeRowsViewModelLoadParametersMobileNumber(this@loadParameters)) }

        launch { userPrefRepository.listenerForEmailId().collect(JVHomeRowsViewModelLoadParametersEmailId(this@loadParameters)) }

        launch { userPrefRepository.listenForUserStatus().collect(JVHomeRowsViewModelLoadParametersUserStatus(this@loadParameters)) }

        launch { userPrefRepository.listenerForAge().collect(JVHomeRowsViewModelLoadParametersUserAge(this@loadParameters)) }

        launch { userPrefRepository.listenerForGender().collect(JVHomeRowsViewModelLoadParametersUserGender(this@loadParameters)) }
    }
}
