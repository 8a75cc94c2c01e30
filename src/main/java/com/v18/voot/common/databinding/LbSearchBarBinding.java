package com.v18.voot.common.databinding;

import com.v18.voot.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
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

    /** Looks up the search bar's items and text editor by id, under the given view. */
    @NonNull
    public static LbSearchBarBinding bind(@NonNull View rootView) {
        return new LbSearchBarBinding(req(rootView, R.id.lb_search_bar_items), req(rootView, R.id.lb_search_text_editor));
    }

    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
