package com.v18.voot.core.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the 4K and Dolby icon layout; rootView is the layout's root.
 */
public final class Layout4kDolbyIconsBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageCarousel4K;
    public final ImageView imageCarouselDolby;

    public Layout4kDolbyIconsBinding(ConstraintLayout rootView2, ImageView imageView, ImageView imageView2) {
        this.rootView = rootView2;
        this.imageCarousel4K = imageView;
        this.imageCarouselDolby = imageView2;
    }
}
