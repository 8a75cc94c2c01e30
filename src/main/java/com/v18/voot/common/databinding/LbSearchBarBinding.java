package com.v18.voot.common.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchEditText;

/**
 * Plain view binding for the search bar with no rebind state.
 */
public final class LbSearchBarBinding {
    @NonNull
    public final RelativeLayout lbSearchBarItems;

    @NonNull
    public final SearchEditText lbSearchTextEditor;

    // The root view doubles as the search bar items container
    public LbSearchBarBinding(RelativeLayout rootView, SearchEditText lbSearchTextEditor) {
        this.lbSearchBarItems = rootView;
        this.lbSearchTextEditor = lbSearchTextEditor;
    }
}
