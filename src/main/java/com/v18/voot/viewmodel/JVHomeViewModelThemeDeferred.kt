/*
 * Logs the request and starts the theme fetch in the caller's scope. JVHomeViewModelGetThemeData
 * handles the result.
 */
package com.v18.voot.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal class JVHomeViewModelThemeDeferred(
    private val model: JVHomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Timber.tag(model.TAG).d("getThemeData")
        // The use case is asked to deliver its result on the IO dispatcher.
        model.themeUseCase.invoke(
            scope = coroutineScope,
            resultDispatcher = Dispatchers.IO,
            onResult = JVHomeViewModelGetThemeData(model),
        )
    }
}
