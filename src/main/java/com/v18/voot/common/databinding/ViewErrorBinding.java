/*
 * View binding for the error layout, whose root is a ConstraintLayout holding two icons and three
 * text views. bind walks the five required children in a nested chain, and on the first null it
 * falls through to a single NullPointerException naming the id held in i at that moment. The root
 * itself is cast to ConstraintLayout and passed twice, so rootView and lytError refer to the same
 * object.
 */
package com.v18.voot.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.v18.voot.common.R;
import com.v18.voot.core.widgets.JVTextView;

public final class ViewErrorBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconErrorRefresh;

    @NonNull
    public final ImageView iconOops;

    @NonNull
    public final ConstraintLayout lytError;

    @NonNull
    public final JVTextView textOops;

    @NonNull
    public final JVTextView textRetry;

    @NonNull
    public final JVTextView textSomethingWrong;

    public ViewErrorBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout constraintLayout2, @NonNull JVTextView jVTextView, @NonNull JVTextView jVTextView2, @NonNull JVTextView jVTextView3) {
        this.rootView = constraintLayout;
        this.iconErrorRefresh = imageView;
        this.iconOops = imageView2;
        this.lytError = constraintLayout2;
        this.textOops = jVTextView;
        this.textRetry = jVTextView2;
        this.textSomethingWrong = jVTextView3;
    }

    /**
     * Returns the same object as lytError.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewErrorBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so the shared throw reports the id that failed; if
        // text_oops is missing, i holds R.id.text_oops when control reaches the throw.
        int i = R.id.icon_error_refresh;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.icon_oops;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The cast runs only after both icons are found, so a root of another class raises
                // ClassCastException only in that case.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.text_oops;
                JVTextView jVTextView = (JVTextView) ViewBindings.findChildViewById(view, i);
                if (jVTextView != null) {
                    i = R.id.text_retry;
                    JVTextView jVTextView2 = (JVTextView) ViewBindings.findChildViewById(view, i);
                    if (jVTextView2 != null) {
                        i = R.id.text_something_wrong;
                        JVTextView jVTextView3 = (JVTextView) ViewBindings.findChildViewById(view, i);
                        if (jVTextView3 != null) {
                            return new ViewErrorBinding(constraintLayout, imageView, imageView2, constraintLayout, jVTextView, jVTextView2, jVTextView3);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
