/*
 * Fetches the view-all grid through the view model's use case, on the IO dispatcher in the view
 * model's scope. The outcome is reported by writing the view model's UI state: a season-view error
 * state on failure, or ViewAllSuccess carrying the grid on success.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.ErrorScreenFor
import com.v18.voot.common.data.model.GridModelTrayItem
import com.v18.voot.home.domain.ViewAllUseCase
import com.v18.voot.home.intent.JVHomeRowsMVI
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class ViewAllDataLoader (private val viewModel: JVHomeRowsViewModel,
                         private val layoutTemplateId: String?,
                         private val cardTemplateId: String?){

    fun load(){
        // Missing template IDs fall back to "16x9 3 cards" and "default". The success value is
        // asserted non-null before it is handled.
        viewModel.viewAllUseCase(ViewAllUseCase.PlatformParams(layoutTemplateId ?: "16x9 3 cards",
            cardTemplateId ?: "default"),  viewModel.viewModelScope,  Dispatchers.IO,
            { either -> either.fold(::handleFailure) { handleSuccess(it!!) } })
    }

    private fun handleFailure(it: JVErrorDomainModel) {
        with(viewModel) {
            // Only the failure path clears the load-more flag; success leaves it as it was.
            mIsLoadMore = false
            // A null error message becomes an empty string.
            _uiState.value = JVHomeRowsMVI.HomeRowsViewState
                .Error(
                    it.code,
                    it.message ?: "",
                    ErrorScreenFor.SEASON_VIEW_FAIL
                )
        }
    }

    private fun handleSuccess(it: GridModelTrayItem) {
        Timber.tag("JVHomeRowsViewModel").d("View All Success")

        with(viewModel) {
            _uiState.value = JVHomeRowsMVI.HomeRowsViewState.ViewAllSuccess(it)
        }
    }
}
