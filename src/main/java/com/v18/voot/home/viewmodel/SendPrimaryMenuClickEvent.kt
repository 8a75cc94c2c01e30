/*
 * Reports a primary menu click from JVHomeRowsViewModel by launching in viewModelScope, so the
 * caller returns at once.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.core.domain.JVCommonAppEventsUsecase

import kotlinx.coroutines.launch

import timber.log.Timber

fun JVHomeRowsViewModel.sendPrimaryMenuClickEvent(pageClicked: String) {
    viewModelScope.launch {
        Timber.tag("JVHomeRowsViewModel").d("sendAppStartEvent: $pageClicked")
        // The page label goes unchanged into PrimaryMenuClickedEvent, and the use case also
        // receives viewModelScope.
        commonAppEventsUsecase.invoke(
            JVCommonAppEventsUsecase.EventParams.PrimaryMenuClickedEvent(pageClicked), viewModelScope
        )
    }
}
