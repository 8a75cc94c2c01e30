/*
 * Asks the analytics events mapping use case, on the view model scope, for the mapping at the
 * given url. A failure is only logged. A success feeds the list to the analytics provider and then
 * sends the app start event.
 */
package com.v18.voot.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.analytics.provider.model.SupportedEventInfo
import com.v18.voot.domain.GetAnalyticsEventsMappingUseCase
import timber.log.Timber

internal fun JVHomeViewModel.fetchAnalyticsEventsMapping(url: String) {
    this.analyticsEventsMappingUseCase.invoke(
        GetAnalyticsEventsMappingUseCase.AnalyticsEventsParams(
            url = url
        ), viewModelScope
    ) {
        it.fold(this::handleFailure, this::handleEventList)
    }
}

private fun JVHomeViewModel.handleEventList(list: List<SupportedEventInfo>?) {
    Timber.tag(TAG).d("analytics event list success: $list")
    // A null list is passed as empty, so the provider always gets a list.
    this.analyticsProvider.loadPluginSupportedEvent(list.orEmpty())
    // Launches its own IO coroutine
    sendAppStartEvent(false)
}

private fun JVHomeViewModel.handleFailure(failure: JVErrorDomainModel) {
    Timber.tag(TAG).d("analyFailure $failure")
}
