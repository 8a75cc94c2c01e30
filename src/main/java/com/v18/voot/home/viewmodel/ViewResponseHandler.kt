/*
 * Turns a view-tray result into UI state on the view model. Success publishes ViewTraySuccess with
 * the tray list, and failure publishes ViewTrayFailure with the error code and message. Both paths
 * clear the load-more flag. Being a function type, the handler can be passed directly as a
 * callback.
 */
package com.v18.voot.home.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.JVTrayModelList
import com.v18.voot.home.intent.JVHomeRowsMVI
import timber.log.Timber

class ViewResponseHandler(private val viewModel: JVHomeRowsViewModel): (Either<*, *>) -> Unit {

    override fun invoke(result: Either<*, *>) {
        // Payloads are cast without checks, so a payload of another type throws ClassCastException
        // here.
        when (result) {
            is Either.Success<*> -> handleViewSuccess(result.result as JVTrayModelList)
            is Either.Failure<*> -> handleViewFailure(result.data as JVErrorDomainModel)
        }
    }

    private fun handleViewSuccess(it: JVTrayModelList) {
        with(viewModel) {
            mIsLoadMore = false
            Timber.tag("JVHomeRowsViewModel").d("handleViewSuccess: response = $it")
            _uiState.value = JVHomeRowsMVI.HomeRowsViewState.ViewTraySuccess(it)
        }
    }

    private fun handleViewFailure(it: JVErrorDomainModel) {
        with(viewModel) {
            Timber.tag("JVHomeRowsViewModel").d("handleViewFailure: errorData = $it")
            mIsLoadMore = false

            _uiState.value = JVHomeRowsMVI.HomeRowsViewState.ViewTrayFailure(
                it.code ,
                it.message ?: ""
            )
        }
    }

}
