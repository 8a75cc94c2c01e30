/*
 * invoke returns at once, and the launched coroutine belongs to the caller's scope, so cancelling
 * that scope also stops run partway.
 */
package com.v18.voot.core.domain

import com.v18.voot.core.utils.JVDefaultSchedulers
import com.v18.voot.core.utils.JVSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base for use cases that hand back nothing: subclasses implement run, and callers invoke the use
 * case with a scope; run goes to the io dispatcher and a failure is only logged.
 */
abstract class JVNoResultUseCase<in Params> {

    val schedulers: JVSchedulers = JVDefaultSchedulers()

    abstract suspend fun run(params: Params?)

    /**
     * params defaults to null, so a call without params must name the scope, as
     * useCase(coroutineScope = scope).
     */
    operator fun invoke(params: Params? = null, coroutineScope: CoroutineScope) {
        coroutineScope.launch(schedulers.io()) {
            try {
                this@JVNoResultUseCase.run(params)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}
