/*
 * Reports a primary icon click from JVHomeRowsViewModel without blocking the caller, by launching
 * in viewModelScope.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.core.domain.JVCommonAppEventsUsecase

import kotlinx.coroutines.launch

import timber.log.Timber

fun JVHomeRowsViewModel.sendPrimaryIconClickEvent(iconClicked: String) {
    viewModelScope.launch {
        Timber.tag("JVHomeRowsViewModel").d("sendPrimaryIconClickEvent: $iconClicked")
        // The label is passed through unchanged, and the use case also receives viewModelScope.
        commonAppEventsUsecase.invoke(
            JVCommonAppEventsUsecase.EventParams.PrimaryIconClickEvent(iconClicked), viewModelScope
        )
    }
}
