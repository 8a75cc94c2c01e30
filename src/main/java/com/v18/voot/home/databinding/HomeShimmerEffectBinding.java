package com.v18.voot.home.databinding;

import androidx.annotation.NonNull;

/**
 * Holds the shimmer view together with its containing layout.
 */
public final class HomeShimmerEffectBinding {

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmer;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shimmerLayout;

    public HomeShimmerEffectBinding(@NonNull com.facebook.shimmer.ShimmerFrameLayout shimmer, @NonNull androidx.constraintlayout.widget.ConstraintLayout shimmerLayout) {
        this.shimmer = shimmer;
        this.shimmerLayout = shimmerLayout;
    }


}
