/*
 * Reports screen views by launching a coroutine that passes the screen class, its simple name and
 * the optional parameters to the common app events use case.
 */
package com.v18.voot.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.v18.voot.core.domain.JVCommonAppEventsUsecase

import javax.inject.Inject

import kotlinx.coroutines.launch

class AnalyticsViewModel @Inject constructor(
    private val jvCommonAppEventsUsecase: JVCommonAppEventsUsecase
) : ViewModel() {

    /**
     * Returns the launched Job, and the report is cancelled if the view model is cleared before
     * the use case finishes.
     */
    fun trackScreenView(screenClass: Class<*>, params: Map<String, String>?) =
        viewModelScope.launch {
            val screenName = "${screenClass.simpleName}"
            jvCommonAppEventsUsecase.run(
                JVCommonAppEventsUsecase.EventParams.ScreenViewEvent(
                    screenClass,
                    screenName,
                    params
                )
            )
        }
}
