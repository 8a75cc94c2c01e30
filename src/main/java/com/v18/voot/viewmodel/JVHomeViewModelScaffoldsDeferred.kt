/*
 * Logs the request and starts the scaffolds fetch in the caller's scope, with ScaffoldsDataHandler
 * taking the result.
 */
package com.v18.voot.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal class JVHomeViewModelScaffoldsDeferred(
    private val model: JVHomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        Timber.tag(model.TAG).d("getScaffoldsData")
        // The use case is asked to deliver its result on the IO dispatcher rather than the
        // caller's.
        model.scaffoldsUseCase.invoke(
            scope = coroutineScope,
            resultDispatcher = Dispatchers.IO,
            onResult = ScaffoldsDataHandler(model),
        )
    }
}
