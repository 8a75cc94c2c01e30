/*
 * Holds typed references to the views of a rows screen with a ConstraintLayout root: a carousel
 * image, a video player and gradients, a vertical grid list, a progress indicator, and three
 * included sub-layouts (error screen, program info and spotlight), each held as its own binding.
 * The static bind method looks up each view under the given root and fails fast with a
 * NullPointerException that names the missing id. getRoot returns the root. Unlike the
 * data-binding classes, this class keeps no dirty state and has no rebind cycle.
 */
package com.v18.voot.common.databinding;

import com.v18.voot.common.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.media.jvplayer.player.JVPlayerView;
import com.v18.voot.core.databinding.LayoutSpotlightBinding;
import com.v18.voot.core.databinding.ProgramInfoTopLayoutBinding;

public final class LbRowsFragmentBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View carouselBottomGradient;

    @NonNull
    public final View carouselGradient;

    @NonNull
    public final ImageView carouselImage;

    @NonNull
    public final JVPlayerView carouselVideoView;

    @NonNull
    public final VerticalGridView containerList;

    @NonNull
    public final CircularProgressIndicator detailProgressImg;

    @NonNull
    public final ViewErrorBinding errorScreen;

    /**
     * Set from the same root view as rootView, so both fields refer to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout lbRowsParentLayout;

    @NonNull
    public final ProgramInfoTopLayoutBinding llPrograminfo;

    @NonNull
    public final LayoutSpotlightBinding spotlightLayoutHome;

    @NonNull
    public final View topGradient;

    public LbRowsFragmentBinding(ConstraintLayout rootView, View carouselBottomGradient,
            View carouselGradient, ImageView carouselImage, JVPlayerView carouselVideoView,
            VerticalGridView containerList, CircularProgressIndicator detailProgressImg,
            ViewErrorBinding errorScreen, ConstraintLayout lbRowsParentLayout,
            ProgramInfoTopLayoutBinding llPrograminfo, LayoutSpotlightBinding spotlightLayoutHome,
            View topGradient) {
        this.rootView = rootView;
        this.carouselBottomGradient = carouselBottomGradient;
        this.carouselGradient = carouselGradient;
        this.carouselImage = carouselImage;
        this.carouselVideoView = carouselVideoView;
        this.containerList = containerList;
        this.detailProgressImg = detailProgressImg;
        this.errorScreen = errorScreen;
        this.lbRowsParentLayout = lbRowsParentLayout;
        this.llPrograminfo = llPrograminfo;
        this.spotlightLayoutHome = spotlightLayoutHome;
        this.topGradient = topGradient;
    }

    /** Looks up the views by id; the included layouts are bound through their own bindings. */
    @NonNull
    public static LbRowsFragmentBinding bind(@NonNull View rootView) {
        // If bind is given a view that is not a ConstraintLayout, the cast of rootView in the
        // first argument throws a ClassCastException before any lookup runs.
        return new LbRowsFragmentBinding((ConstraintLayout) rootView, req(rootView, R.id.carouselBottomGradient),
                req(rootView, R.id.carouselGradient), req(rootView, R.id.carouselImage),
                req(rootView, R.id.carouselVideoView), req(rootView, R.id.container_list),
                req(rootView, R.id.detail_progress_img), ViewErrorBinding.bind(req(rootView, R.id.error_screen)),
                (ConstraintLayout) rootView, ProgramInfoTopLayoutBinding.bind(req(rootView, R.id.ll_programinfo)),
                LayoutSpotlightBinding.bind(req(rootView, R.id.spotlightLayoutHome)), req(rootView, R.id.top_gradient));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Searches rootView's descendants for the id. On a miss the exception message carries the full
     * resource name from getResourceName; a missing container_list, for example, is reported by
     * its qualified resource name. T is inferred at the call site, so a view of the wrong class
     * fails there with a ClassCastException, not inside this method.
     */
    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
