package com.v18.voot.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Top section of the program info screen: background image, gradient overlay and container.
 */
public final class ProgramInfoTopLayoutBinding {
    public final View bottomGradientView;
    public final ImageView programInfoTopBgImg;
    public final RelativeLayout programInfoTopLay;

    public ProgramInfoTopLayoutBinding(View bottomGradientView2, ImageView programInfoTopBgImg2, RelativeLayout programInfoTopLay2) {
        this.bottomGradientView = bottomGradientView2;
        this.programInfoTopBgImg = programInfoTopBgImg2;
        this.programInfoTopLay = programInfoTopLay2;
    }
}
