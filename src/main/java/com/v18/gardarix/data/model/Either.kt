package com.v18.gardarix.data.model

/**
 * Represents a value of one of two possible types (a disjoint union).
 * Instances of Either are either an instance of Left or Right.
 * *
 * FP Convention dictates that Left is used for "failure"
 * and Right is used for "success".
 * *
 * Example: The Either class represents the result of a function that may fail
 * *
 * There are two disjoint types that an Either can hold: Failure or Success
 * if an Either object represents failure, then it is an instance of Failure,
 * likewise, if an Either object represents success, then it is an instance
 * of Success.
 */

sealed class Either<out L, out R> {

    fun isFailure() = this is Failure
    fun isSuccess() = this is Success

    /**
     * The receiver is ignored, so any Either instance can build a Failure.
     */
    infix fun <L> left(a: L): Failure<L> {
        return Failure(a)
    }

    /**
     * The receiver is ignored; the result is a new Success holding b.
     */
    infix fun <R> right(b: R): Success<R> {
        return Success(b)
    }

    /**
     * Results are typed Any, so callers must cast what either branch returns.
     */
    fun fold(fnL: (L) -> Any, fnR: (R) -> Any) = when (this) {
        is Failure -> fnL(this.data)
        is Success -> fnR(this.result)
    }

    /**
     * Failure fixes the right type to Nothing, so one instance fits any Either<L, R>.
     */
    data class Failure<out L>(val data: L) : Either<L, Nothing>()
    data class Success<out R>(val result: R) : Either<Nothing, R>()

}
