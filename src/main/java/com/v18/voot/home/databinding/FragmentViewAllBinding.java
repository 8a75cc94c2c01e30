package com.v18.voot.home.databinding;

import androidx.annotation.NonNull;

/**
 * Plain view holder with no data binding; every reference must be non-null when it is constructed.
 */
public final class FragmentViewAllBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The error screen is held as the binding of its include, not as a single view.
     */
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

    public FragmentViewAllBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.v18.voot.common.databinding.ViewErrorBinding errorScreen, @NonNull com.v18.voot.core.base.JVVerticalGridView gridView, @NonNull androidx.constraintlayout.widget.ConstraintLayout parentView, @NonNull com.v18.voot.core.widgets.JVTextView titleTv, @NonNull com.google.android.material.progressindicator.CircularProgressIndicator viewAllProgressImg) {
        this.rootView = rootView;
        this.errorScreen = errorScreen;
        this.gridView = gridView;
        this.parentView = parentView;
        this.titleTv = titleTv;
        this.viewAllProgressImg = viewAllProgressImg;
    }


}
