/*
 * Holds typed references to the views of the leanback search screen, filled by bind from an
 * inflated root that must itself be a BrowseFrameLayout. bind looks up each child by id through
 * req, which throws NullPointerException naming the missing resource, so a layout lacking any
 * required child fails at bind time. The error screen child is wrapped in its own
 * ViewErrorBinding, whose bind applies the same kind of check to its nested views.
 */
package com.v18.voot.common.databinding;

import com.v18.voot.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LbSearchFragmentBinding {
    @NonNull
    public final ViewErrorBinding errorScreen;

    @NonNull
    public final FrameLayout flBlur;

    @NonNull
    public final FrameLayout lbResultsFrame;

    @NonNull
    public final SearchBar lbSearchBar;

    @NonNull
    public final BrowseFrameLayout lbSearchFrame;

    @NonNull
    public final LinearLayout llNoResult;

    @NonNull
    public final TextView noResultTxt;

    @NonNull
    public final TextView noTryAgain;

    @NonNull
    public final RecyclerView rvSuggestion;

    @NonNull
    public final CircularProgressIndicator searchProgressImg;

    /**
     * Stores the given views as they are, with no lookups or checks; bind is the path that
     * verifies them.
     */
    public LbSearchFragmentBinding(@NonNull ViewErrorBinding viewErrorBinding, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull SearchBar searchBar, @NonNull BrowseFrameLayout browseFrameLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull RecyclerView recyclerView, @NonNull CircularProgressIndicator circularProgressIndicator) {
        this.errorScreen = viewErrorBinding;
        this.flBlur = frameLayout;
        this.lbResultsFrame = frameLayout2;
        this.lbSearchBar = searchBar;
        this.lbSearchFrame = browseFrameLayout;
        this.llNoResult = linearLayout;
        this.noResultTxt = textView;
        this.noTryAgain = textView2;
        this.rvSuggestion = recyclerView;
        this.searchProgressImg = circularProgressIndicator;
    }

    /** Looks up the views by id; the root is the search frame. */
    @NonNull
    public static LbSearchFragmentBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the error screen and its nested views are
        // checked first, and the first missing id stops all later lookups. The root cast runs
        // after the search bar lookup and throws ClassCastException if the root is not a
        // BrowseFrameLayout.
        return new LbSearchFragmentBinding(ViewErrorBinding.bind(req(rootView, R.id.error_screen)),
                req(rootView, R.id.fl_blur), req(rootView, R.id.lb_results_frame), req(rootView, R.id.lb_search_bar),
                (BrowseFrameLayout) rootView, req(rootView, R.id.ll_no_result), req(rootView, R.id.no_result_txt),
                req(rootView, R.id.no_try_again), req(rootView, R.id.rv_suggestion), req(rootView, R.id.search_progress_img));
    }

    /**
     * T is inferred from the constructor parameter at each call site, so a view of the wrong class
     * fails with ClassCastException in bind rather than here.
     */
    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
