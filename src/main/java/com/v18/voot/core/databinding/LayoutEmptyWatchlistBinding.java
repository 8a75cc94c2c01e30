/*
 * Wraps a view as the ConstraintLayout root of the empty-watchlist layout. bind only casts the
 * view and checks no children, so a root of another type throws ClassCastException.
 */
package com.v18.voot.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutEmptyWatchlistBinding {
    public final ConstraintLayout layoutNoResultWatchlist;

    public LayoutEmptyWatchlistBinding(ConstraintLayout rootView) {
        this.layoutNoResultWatchlist = rootView;
    }

    /** The root is the empty-watchlist layout. */
    public static LayoutEmptyWatchlistBinding bind(android.view.View rootView) {
        return new LayoutEmptyWatchlistBinding((ConstraintLayout) rootView);
    }
}
