/*
 * Runs a subclass's suspending run on the io dispatcher from schedulers inside the caller's scope,
 * then hands the Either result to onResult on resultDispatcher, which is main by default. An
 * Exception becomes a Failure with code UNKNOWN and the exception's message.
 */
package com.v18.voot.core.domain

import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVDomainError
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.utils.JVDefaultSchedulers
import com.v18.voot.core.utils.JVSchedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class JVUseCase<out Type, in Params> {

    val schedulers : JVSchedulers = JVDefaultSchedulers()

    abstract suspend fun run(params: Params): Either<JVErrorDomainModel, Type?>

    operator fun invoke(
        params: Params? = null,
        scope: CoroutineScope,
        resultDispatcher: CoroutineDispatcher = schedulers.main(),
        onResult: (Either<JVErrorDomainModel, Type?>) -> Unit = {},
    ) {
        scope.launch(schedulers.io()) {
            // This value survives only when run throws something that is not an Exception, such as
            // an Error; finally then delivers this fatal error before the throwable propagates.
            var result: Either<JVErrorDomainModel, Type?> = Either.Failure(JVDomainError.defaultFatalError)
            try {
                result = this@JVUseCase.run(params = params as Params)
            } catch (ex: Exception) {
                result = Either.Failure(
                    JVErrorDomainModel(
                        code = JVDomainError.UNKNOWN,
                        message = ex.message,
                    )
                )
            } finally {
                // The result is always delivered on the result dispatcher
                withContext(resultDispatcher) {
                    onResult(result)
                }
            }
        }
    }
}
