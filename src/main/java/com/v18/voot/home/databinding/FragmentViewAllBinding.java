/*
 * View binding for the view-all screen. bind looks up each child view of the root ConstraintLayout
 * by id and passes them to the constructor, which only stores them. getRoot returns the layout
 * that bind received.
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;

public final class FragmentViewAllBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.v18.voot.common.databinding.ViewErrorBinding errorScreen;

    @NonNull
    public final com.v18.voot.core.base.JVVerticalGridView gridView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentView;

    @NonNull
    public final com.v18.voot.core.widgets.JVTextView titleTv;

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator viewAllProgressImg;

    /**
     * All six parameters are non-null; bind never passes a missing view because req throws first.
     */
    public FragmentViewAllBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.v18.voot.common.databinding.ViewErrorBinding errorScreen, @NonNull com.v18.voot.core.base.JVVerticalGridView gridView, @NonNull androidx.constraintlayout.widget.ConstraintLayout parentView, @NonNull com.v18.voot.core.widgets.JVTextView titleTv, @NonNull com.google.android.material.progressindicator.CircularProgressIndicator viewAllProgressImg) {
        this.rootView = rootView;
        this.errorScreen = errorScreen;
        this.gridView = gridView;
        this.parentView = parentView;
        this.titleTv = titleTv;
        this.viewAllProgressImg = viewAllProgressImg;
    }



    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /** Looks up the views by id; fails naming the first one missing. */
    @NonNull
    public static FragmentViewAllBinding bind(@NonNull View rootView) {
        // Arguments evaluate left to right, so lookups run in the order error screen, grid, parent
        // view, title, progress indicator, and ViewErrorBinding.bind runs on the error screen
        // before the rest are checked. Each req result is cast at this call to the constructor's
        // parameter type, so a view of the wrong class throws ClassCastException.
        return new FragmentViewAllBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                com.v18.voot.common.databinding.ViewErrorBinding.bind(req(rootView, R.id.error_screen)),
                req(rootView, R.id.grid_view), req(rootView, R.id.parent_view), req(rootView, R.id.title_tv),
                req(rootView, R.id.view_all_progress_img));
    }

    private static <T extends View> T req(View rootView, int id) {
        // findChildViewById searches below rootView; a null result throws with the full resource
        // name, of the form package:id/grid_view.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
