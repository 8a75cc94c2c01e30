/*
 * Turns the Either outcome of the asset-by-path fetch into home-rows UI state. Success publishes
 * the asset list, failure publishes an error-screen state, and any other input leaves the state
 * untouched.
 */
package com.v18.voot.home.viewmodel

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.common.data.model.ErrorScreenFor
import com.v18.voot.core.model.JVAssetList
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import timber.log.Timber

internal class AssetByIdResultHandler(private val model: JVHomeRowsViewModel) :
    (Either<*, *>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        if (either is Either.Success<*>) {
            // The cast expects a JVAssetList payload, so any other type throws ClassCastException.
            val assetList = either.result as JVAssetList
            Timber.tag("JVHomeRowsViewModel").d("getAssetById onSuccess")
            model._uiState.value = HomeRowsViewState.AssetByIdSuccess(assetList)
        }
        if (either is Either.Failure<*>) {
            val failure = either.data as JVErrorDomainModel

            Timber.tag("JVHomeRowsViewModel").d("getAssetById onFailure")
            // A null error message becomes an empty string, and the screen type marks this as an
            // asset-by-id failure.
            model._uiState.value = HomeRowsViewState.Error(
                failure.code,
                failure.message ?: "",
                ErrorScreenFor.GET_ASSET_BY_ID_FAIL
            )
        }
    }

}
