/*
 * Typed access to a program info header: a RelativeLayout root, a background image and a gradient
 * view found by id. bind fails with NullPointerException naming the first missing id, or with
 * ClassCastException if the root is not a RelativeLayout.
 */
package com.v18.voot.core.databinding;

import com.v18.voot.core.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class ProgramInfoTopLayoutBinding {
    public final View bottomGradientView;
    public final ImageView programInfoTopBgImg;
    public final RelativeLayout programInfoTopLay;

    public ProgramInfoTopLayoutBinding(View bottomGradientView2, ImageView programInfoTopBgImg2, RelativeLayout programInfoTopLay2) {
        this.bottomGradientView = bottomGradientView2;
        this.programInfoTopBgImg = programInfoTopBgImg2;
        this.programInfoTopLay = programInfoTopLay2;
    }

    /** The root is the program info layout; the image and gradient are looked up by id. */
    public static ProgramInfoTopLayoutBinding bind(View rootView) {
        // The gradient view is looked up first, then the background image, and the root is cast
        // last.
        return new ProgramInfoTopLayoutBinding(req(rootView, R.id.bottom_gradient_view),
                req(rootView, R.id.program_info_top_bg_img), (RelativeLayout) rootView);
    }

    private static <T extends View> T req(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
