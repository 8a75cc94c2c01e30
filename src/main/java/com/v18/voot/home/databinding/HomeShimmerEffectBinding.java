/*
 * View binding for the home shimmer placeholder, pairing the root ConstraintLayout with the
 * ShimmerFrameLayout found inside it.
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;

public final class HomeShimmerEffectBinding {

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shimmerLayout;

    public HomeShimmerEffectBinding(@NonNull com.facebook.shimmer.ShimmerFrameLayout shimmer, @NonNull androidx.constraintlayout.widget.ConstraintLayout shimmerLayout) {
        this.shimmer = shimmer;
        this.shimmerLayout = shimmerLayout;
    }



    /** The root is the shimmer layout; the shimmer view is looked up by id. */
    @NonNull
    public static HomeShimmerEffectBinding bind(@NonNull View rootView) {
        // The shimmer view is looked up before the root is cast, so a missing id throws
        // NullPointerException first, and a root that is not a ConstraintLayout throws
        // ClassCastException.
        return new HomeShimmerEffectBinding(req(rootView, R.id.shimmer), (androidx.constraintlayout.widget.ConstraintLayout) rootView);
    }

    private static <T extends View> T req(View rootView, int id) {
        // A null lookup becomes an exception naming the id resource.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
