package com.v18.voot.core.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.v18.voot.core.widgets.JVTextView;

/**
 * View references for the custom toast: icon plus message text.
 */
public final class LayoutCustomToastBinding {
    public final LinearLayout rootView;
    public final ImageView toastIcon;
    public final JVTextView toastMessage;

    public LayoutCustomToastBinding(LinearLayout rootView2, ImageView imageView, JVTextView jVTextView) {
        this.rootView = rootView2;
        this.toastIcon = imageView;
        this.toastMessage = jVTextView;
    }
}
