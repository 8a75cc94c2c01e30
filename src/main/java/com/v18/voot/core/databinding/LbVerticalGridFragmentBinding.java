/*
 * Binds a vertical grid screen: it finds the BrowseFrameLayout by id and binds the empty-watchlist
 * include through LayoutEmptyWatchlistBinding. The root view itself is not kept. A missing id
 * throws NullPointerException naming that id.
 */
package com.v18.voot.core.databinding;

import com.v18.voot.core.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.leanback.widget.BrowseFrameLayout;

public final class LbVerticalGridFragmentBinding {
    public final BrowseFrameLayout gridFrame;
    public final LayoutEmptyWatchlistBinding noResultCardWatchlist;

    public LbVerticalGridFragmentBinding(BrowseFrameLayout gridDock, LayoutEmptyWatchlistBinding noResultCardWatchlist2) {
        this.gridFrame = gridDock;
        this.noResultCardWatchlist = noResultCardWatchlist2;
    }

    /** Looks up the grid frame and binds the empty-watchlist include, by id. */
    public static LbVerticalGridFragmentBinding bind(View rootView) {
        // The grid frame is looked up first, so it is the one reported if both views are missing.
        // The include's view must be a ConstraintLayout for the nested bind's cast.
        return new LbVerticalGridFragmentBinding(req(rootView, R.id.grid_frame),
                LayoutEmptyWatchlistBinding.bind(req(rootView, R.id.no_result_card_watchlist)));
    }

    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
