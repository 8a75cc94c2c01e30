package com.v18.voot.common.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.SearchBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of the leanback search screen; every field is non-null, so callers never need
 * null checks after construction.
 */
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
     * Parameter order must match the field assignments below; the two FrameLayouts and two
     * TextViews share types, so swapping them compiles but binds the wrong view.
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
}
