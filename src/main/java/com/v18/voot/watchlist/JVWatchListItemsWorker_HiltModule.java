/*
 * Adds the watch-list worker's assisted factory to the singleton component's map of worker
 * factories, so the Hilt worker factory can build JVWatchListItemsWorker when WorkManager asks for
 * that class.
 */
package com.v18.voot.watchlist;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
public interface JVWatchListItemsWorker_HiltModule {
    // HiltWorkerFactory looks the worker up by its class name, so the key must match it exactly.
    @Binds
    @IntoMap
    @StringKey("com.v18.voot.watchlist.JVWatchListItemsWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(JVWatchListItemsWorker_AssistedFactory factory);
}
