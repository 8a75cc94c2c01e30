/*
 * Animates a view's layout width from its width at construction to a target width. On each frame,
 * applyTransformation sets layoutParams.width by linear interpolation and then requests a layout.
 * willChangeBounds returning true tells the animation framework that the view's bounds change. A
 * null view is accepted, and every frame then does nothing.
 */
package com.v18.voot.core.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class JVResizeAnimation extends Animation {
    public final int targetWidth;
    public final View view;
    public int startWidth;

    public JVResizeAnimation(View view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
        // The start width is read once, here. A view that has not been laid out yet reports 0, so
        // the animation then grows from zero.
        this.startWidth = view != null ? view.getWidth() : 0;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams layoutParams;
        if (this.view != null) {
            layoutParams = this.view.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            // Linear interpolation; for example start 100, target 300 and time 0.5 gives 200.
            layoutParams.width = (int) (this.startWidth + (this.targetWidth - this.startWidth) * interpolatedTime);
        }
        if (this.view != null) {
            // Changing layoutParams alone does not resize the view; the layout request applies the
            // new width.
            this.view.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
