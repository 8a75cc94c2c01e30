/*
 * Keeps a ConstraintLayout root and two image views found by id. bind checks image4K first and
 * then imageDolby. It throws NullPointerException with the resource name of the first id it cannot
 * find, so a returned binding never holds a null view.
 */
package com.v18.voot.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.v18.voot.core.R;

public final class Layout4kDolbyIconsWhiteBinding {
    public final ConstraintLayout rootView;
    public final ImageView image4K;
    public final ImageView imageDolby;

    public Layout4kDolbyIconsWhiteBinding(ConstraintLayout rootView2, ImageView imageView, ImageView imageView2) {
        this.rootView = rootView2;
        this.image4K = imageView;
        this.imageDolby = imageView2;
    }

    public static Layout4kDolbyIconsWhiteBinding bind(View rootView2) {
        // i is updated before each lookup, so the message at the end names the id that failed.
        int i = R.id.image4K;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (imageView != null) {
            i = R.id.imageDolby;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, i);
            if (imageView2 != null) {
                // The root view is cast, not looked up, so it must be a ConstraintLayout.
                return new Layout4kDolbyIconsWhiteBinding((ConstraintLayout) rootView2, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
