/*
 * Typed access to a toast layout: a LinearLayout root with an icon and a JVTextView message.
 * inflate builds the view tree and passes it to bind. bind finds both children by id and throws
 * NullPointerException naming the first missing id, so every field of a returned binding is
 * non-null.
 */
package com.v18.voot.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.v18.voot.core.R;
import com.v18.voot.core.widgets.JVTextView;

public final class LayoutCustomToastBinding {
    public final LinearLayout rootView;
    public final ImageView toastIcon;
    public final JVTextView toastMessage;

    public LayoutCustomToastBinding(LinearLayout rootView2, ImageView imageView, JVTextView jVTextView) {
        this.rootView = rootView2;
        this.toastIcon = imageView;
        this.toastMessage = jVTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutCustomToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so inflate returns the layout's own
        // root and bind gets that root rather than the parent. Attaching is done by hand just
        // after. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCustomToastBinding bind(View rootView2) {
        // i starts at the icon id and moves to the message id, so the error names the id that was
        // not found.
        int i = R.id.toast_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (imageView != null) {
            i = R.id.toast_message;
            JVTextView jVTextView = (JVTextView) ViewBindings.findChildViewById(rootView2, i);
            if (jVTextView != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new LayoutCustomToastBinding((LinearLayout) rootView2, imageView, jVTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
