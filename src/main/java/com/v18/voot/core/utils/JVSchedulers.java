/*
 * Supplies the three coroutine dispatchers for background, I/O and main work through one
 * interface, which JVDefaultSchedulers implements.
 */
package com.v18.voot.core.utils;

import kotlinx.coroutines.CoroutineDispatcher;

public interface JVSchedulers {
    CoroutineDispatcher background();

    CoroutineDispatcher io();

    CoroutineDispatcher main();
}
