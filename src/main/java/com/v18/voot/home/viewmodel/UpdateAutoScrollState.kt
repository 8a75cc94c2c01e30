package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.home.data.model.JVCarouselAutoScrollState
import com.v18.voot.home.intent.JVHomeRowsMVI

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun JVHomeRowsViewModel.updateAutoScrollStateBlock(autoScrollState: JVCarouselAutoScrollState) {
    viewModelScope.launch {
        // in case of auto scroll to start, wait for 1 second before updating the state
        if (autoScrollState == JVCarouselAutoScrollState.START_AUTO_SCROLL_IMMEDIATE) delay(1000)
        _uiState.value =
            JVHomeRowsMVI.HomeRowsViewState.UpdateCarouselAutoScrollState(autoScrollState)
    }
}
