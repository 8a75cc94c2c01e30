package com.v18.voot.home.viewmodel

/**
 * Preferences are read once up front, so these fields are set before the first row fetch below.
 */
suspend fun JVHomeRowsViewModel.loadParameters() {
    deviceRange = appPreferenceRepository.getDeviceRange()
    userCountry = appPreferenceRepository.getCountry()
    userState = appPreferenceRepository.getState()
    userStateCode = appPreferenceRepository.getStateCode()
    userCity = appPreferenceRepository.getCity()

    userCohortValue = userPrefRepository.getCohortValue()

    // Flow.collect suspends until its flow completes, so each later collect starts only after the
    // previous flow ends.
    userPrefRepository.listenForUIDUpdates().collect(JVHomeRowsViewModelLoadParametersUserId(this))

    userPrefRepository.listenerForMobile().collect(JVHomeRowsViewModelLoadParametersMobileNumber(this))

    userPrefRepository.listenerForEmailId().collect(JVHomeRowsViewModelLoadParametersEmailId(this))

    userPrefRepository.listenForUserStatus().collect(JVHomeRowsViewModelLoadParametersUserStatus(this))

    userPrefRepository.listenerForAge().collect(JVHomeRowsViewModelLoadParametersUserAge(this))

    userPrefRepository.listenerForGender().collect(JVHomeRowsViewModelLoadParametersUserGender(this))
}
