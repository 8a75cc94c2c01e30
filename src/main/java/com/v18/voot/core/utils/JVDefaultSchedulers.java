/*
 * Implements JVSchedulers with the standard kotlinx.coroutines dispatchers: Default for background
 * work, IO for blocking I/O, and the main-thread dispatcher for main. Code that depends only on
 * the interface can be given other dispatchers in their place.
 */
package com.v18.voot.core.utils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class JVDefaultSchedulers implements JVSchedulers {
    @Override
    public final CoroutineDispatcher background() {
        return Dispatchers.getDefault();
    }

    @Override
    public final CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

    @Override
    public final CoroutineDispatcher main() {
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // Returns the main-thread dispatcher that kotlinx.coroutines loads, the same one
        // Dispatchers.Main gives.
        return MainDispatcherLoader.dispatcher;
    }
}
