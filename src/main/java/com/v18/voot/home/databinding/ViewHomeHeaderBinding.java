/*
 * Holds direct references to the home header's views using view binding rather than data binding.
 * bind takes the header root, finds the icon and text by id, and fails at once if either is
 * absent.
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.v18.voot.core.widgets.JVTextView;

public final class ViewHomeHeaderBinding {
    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final JVTextView headerText;

    public ViewHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
                                  @NonNull ConstraintLayout headerLayout, @NonNull JVTextView headerSelection) {
        this.headerIcon = headerIcon;
        this.headerLayout = headerLayout;
        headerText = headerSelection;
    }

    /** The root is the header layout; icon and text are looked up by id. */
    @NonNull
    public static ViewHomeHeaderBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout makes the cast throw ClassCastException.
        return new ViewHomeHeaderBinding((ConstraintLayout) rootView, req(rootView, R.id.headerIcon),
                (ConstraintLayout) rootView, req(rootView, R.id.headerText));
    }

    /**
     * Returns the child with the given id, or throws NullPointerException naming its resource. A
     * layout missing the icon or text therefore fails during bind.
     */
    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
