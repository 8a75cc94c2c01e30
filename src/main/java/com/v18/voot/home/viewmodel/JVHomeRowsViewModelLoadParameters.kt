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
    userPrefRepository.listenForUIDUpdates().collect {
        // A null or blank UID keeps the previous repID, but all rows are still refetched on every
        // emission.
        if(!it.isNullOrBlank()) repID = it

        fetchPersonalisedForyouRow()
        //continue watching
      fetchContinueWatchingRow()
        //fetch my downloads
        requestDataForMyDownloadRow()
        //fetchWatchListData
        getWatchList()
    }

    userPrefRepository.listenerForMobile().collect {
        userMobileNo = it
    }

    userPrefRepository.listenerForEmailId().collect {
        userEmailId = it
    }

    userPrefRepository.listenForUserStatus().collect {
        userSubscriptionState = it
    }

    userPrefRepository.listenerForAge().collect{
        userAge = it
    }

    userPrefRepository.listenerForGender().collect{
        userGender = it
    }
}
