/*
 * Holds typed references to a ConstraintLayout root and its two image views, which bind finds by
 * id. bind checks the ids in order and throws NullPointerException naming the first one that is
 * missing. A layout lacking either image therefore fails at bind time and never yields null
 * fields.
 */
package com.v18.voot.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.v18.voot.core.R;

public final class Layout4kDolbyIconsBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageCarousel4K;
    public final ImageView imageCarouselDolby;

    public Layout4kDolbyIconsBinding(ConstraintLayout rootView2, ImageView imageView, ImageView imageView2) {
        this.rootView = rootView2;
        this.imageCarousel4K = imageView;
        this.imageCarouselDolby = imageView2;
    }

    public static Layout4kDolbyIconsBinding bind(View rootView2) {
        // i holds the id being checked, so the exception at the end names whichever lookup failed.
        int i = R.id.imageCarousel4K;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (imageView != null) {
            i = R.id.imageCarouselDolby;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (imageView2 != null) {
                // The root must itself be a ConstraintLayout, or this cast throws
                // ClassCastException after both images were found.
                return new Layout4kDolbyIconsBinding((ConstraintLayout) rootView2, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
