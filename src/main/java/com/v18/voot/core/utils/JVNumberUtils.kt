package com.v18.voot.core.utils

/**
 * The value, or 0 when it is null.
 */
fun Float?.orZero(): Float = this ?: 0f

/**
 * The value, or 0 when it is null.
 */
fun Long?.orZero(): Long = this ?: 0L
