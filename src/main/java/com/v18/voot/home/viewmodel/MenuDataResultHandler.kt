/*
 * Turns the menu fetch outcome into menu UI state, falling back to the menu bundled as an asset
 * when getMenu yields null or the fetch fails. Only a successful fetch goes on to load watchlist
 * items.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuDomainModel
import com.v18.voot.home.intent.JVHomeRowsMVI.HomeRowsViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class MenuDataResultHandler(private val model: JVHomeRowsViewModel) : (Either<JVErrorDomainModel, JVMenuDomainModel?>) -> Unit {
    override fun invoke(either: Either<JVErrorDomainModel, JVMenuDomainModel?>) {
        Timber.tag("JVHomeRowsViewModel").d("getMenuData onSuccess")
        if (either is Either.Success<*>) {
            val res = either.result as JVMenuDomainModel
            Timber.tag("JVHomeRowsViewModel").d("getMenuData onSuccess")
            // When getMenu returns null, the menu loaded from assets is mapped and published
            // instead.
            val menu = model.getMenu(res)
            if (menu!=null) {
                model._uiState.value = HomeRowsViewState.MenuSuccess(menu)
            }else{
                model._uiState.value = HomeRowsViewState.MenuSuccess(model.getMenu(model.loadMenuFromAsset()))
            }

            // The watchlist fetch runs on IO in the view model's scope, so it does not block this
            // callback and is cancelled along with the view model.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.fetchWatchListItems()
            }
        }

        if (either is Either.Failure<*>) {
            val error = either.data as JVErrorDomainModel
            Timber.tag("JVHomeRowsViewModel").d("getMenuData onFailure")
            val menu = model.getMenu(model.loadMenuFromAsset())
            model._uiState.value = HomeRowsViewState.MenuSuccess(menu)
        }
    }
}
