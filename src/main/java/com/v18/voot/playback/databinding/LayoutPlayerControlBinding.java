/*
 * Binds layout_player_control to its ConstraintLayout root and the gradientTop view. inflate
 * expands the layout and hands it to bind, which throws at once if gradientTop is missing.
 */
package com.v18.voot.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.v18.voot.playback.R;

/**
 * View references for the player screen's top gradient.
 */
public final class LayoutPlayerControlBinding {
    public final ConstraintLayout rootView;
    public final View gradientTop;

    public LayoutPlayerControlBinding(ConstraintLayout rootView, View gradientTop) {
        this.rootView = rootView;
        this.gradientTop = gradientTop;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPlayerControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent still supplies layout params even though attaching is left to the addView below.
        View root = inflater.inflate(R.layout.layout_player_control, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPlayerControlBinding bind(View rootView) {
        int id;
        id = R.id.gradientTop;
        View gradientTop = ViewBindings.findChildViewById(rootView, id);
        if (gradientTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new LayoutPlayerControlBinding((ConstraintLayout) rootView, gradientTop);
    }
}
