/*
 * Extension helpers for Either: onSuccess and onFailure run a side effect only on their own branch
 * and return the receiver unchanged, so calls chain.
 */
@file:JvmName("EitherKt")

package com.v18.gardarix.data.model

inline fun <L, R> Either<L, R>.onSuccess(fn: (R) -> Unit): Either<L, R> {
    if (this is Either.Success) {
        fn.invoke(result)
    }
    return this
}

inline fun <L, R> Either<L, R>.onFailure(fn: (L) -> Unit): Either<L, R> {
    if (this is Either.Failure) {
        fn.invoke(data)
    }
    return this
}

inline fun <T, L, R> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> {
    // Failure is rebuilt rather than cast so its type becomes Either<L, T>; fn never runs for it.
    return when (this) {
        is Either.Failure -> Either.Failure(data)
        is Either.Success -> fn.invoke(result)
    }
}

infix fun <L, R> Either<L, R>.getOrElse(value: R): R {
    return when (this) {
        is Either.Failure -> value
        is Either.Success -> result
    }
}
