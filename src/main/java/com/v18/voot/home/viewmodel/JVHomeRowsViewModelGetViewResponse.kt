/*
 * Requests one page of a view for the home rows through the model's view use case. The page number
 * is the only entry in the parameter map, under "page", and the app version goes in a second map
 * under "app-version". The call runs in the model's viewModelScope on Dispatchers.IO, and a
 * ViewResponseHandler bound to the same model receives the result.
 */
package com.v18.voot.home.viewmodel

import androidx.lifecycle.viewModelScope

import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.core.utils.JVAppUtils

import kotlinx.coroutines.Dispatchers

import timber.log.Timber

class JVHomeRowsViewModelGetViewResponse(
    private val model: JVHomeRowsViewModel,
    private val mLoadPage: Int,
    private val viewPath: String,
    private val viewType: String
) {
    operator fun invoke() {
        Timber.tag("JVHomeRowsViewModel").d("getViewResponse")
        val parameters: MutableMap<String, String> = HashMap<String, String>()
        parameters.put("page", mLoadPage.toString())
        model.viewUseCase.invoke(
            CommonViewUseCase.PlatformParams(
                viewPath,
                viewType,
                parameters,
                hashMapOf(
                    Pair(
                        "app-version",
                        JVAppUtils.appVersion
                    )
                )
            ),
            model.viewModelScope, Dispatchers.IO,
            ViewResponseHandler(model)
        )
    }
}
