package com.v18.voot.core.databinding;

import androidx.leanback.widget.BrowseFrameLayout;

/**
 * Grid frame plus the nested empty-watchlist binding shown when there are no results.
 */
public final class LbVerticalGridFragmentBinding {
    public final BrowseFrameLayout gridFrame;
    public final LayoutEmptyWatchlistBinding noResultCardWatchlist;

    public LbVerticalGridFragmentBinding(BrowseFrameLayout gridDock, LayoutEmptyWatchlistBinding noResultCardWatchlist2) {
        this.gridFrame = gridDock;
        this.noResultCardWatchlist = noResultCardWatchlist2;
    }
}
