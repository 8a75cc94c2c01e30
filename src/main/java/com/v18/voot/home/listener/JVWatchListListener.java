/*
 * Callbacks for adding or removing an asset on the watch list, and favourite-button load.
 */
package com.v18.voot.home.listener;

import com.v18.voot.core.model.JVAsset;

public interface JVWatchListListener {
    void addToWatchList( JVAsset mSelectedItem);

    void removeFromWatchList( JVAsset mSelectedItem);

    void favouriteButtonLoaded( JVAsset mSelectedItem);
}
