/*
 * Dagger supplies this factory's implementation, which creates JVWatchListItemsWorker from the
 * context and parameters WorkManager passes.
 */
package com.v18.voot.watchlist;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface JVWatchListItemsWorker_AssistedFactory extends WorkerAssistedFactory<JVWatchListItemsWorker> {
}
