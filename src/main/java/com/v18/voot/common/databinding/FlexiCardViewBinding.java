/*
 * Holds a typed reference to each view of the flexi card layout, one final field per view, so
 * callers reach the views without looking them up by id. Instances come from the static inflate
 * method, which inflates the flexi_card_view layout through the data binding library with its
 * default component and returns the concrete binding attached to it. The constructor only stores
 * the views it is given.
 */
package com.v18.voot.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;

import com.v18.voot.core.widgets.JVTextView;

public abstract class FlexiCardViewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout flexiCardParent;

    @NonNull
    public final ImageView flexiImageView;

    @NonNull
    public final ConstraintLayout flexiImageViewParent;

    @NonNull
    public final View gradientView;

    @NonNull
    public final JVTextView lableTextView;

    @NonNull
    public final JVTextView liveBadgeTextView;

    @NonNull
    public final JVTextView miscTextView;

    @NonNull
    public final ProgressBar pbCw;

    @NonNull
    public final JVTextView subtitleTextView;

    @NonNull
    public final JVTextView timerTextView;

    @NonNull
    public final JVTextView titleTextView;

    @NonNull
    public final ImageView viewAllImageview;

    @NonNull
    public final JVTextView viewAllTv;

    /**
     * The views arrive already resolved and are stored as they are. The 0 passed to the base
     * constructor means the binding observes no local fields, which matches the concrete class's
     * onFieldChange returning false.
     */
    public FlexiCardViewBinding(Object _bindingComponent, View _root,
            ConstraintLayout flexiCardParent, ImageView flexiImageView,
            ConstraintLayout flexiImageViewParent, View gradientView, JVTextView lableTextView,
            JVTextView liveBadgeTextView, JVTextView miscTextView, ProgressBar pbCw,
            JVTextView subtitleTextView, JVTextView timerTextView, JVTextView titleTextView,
            ImageView viewAllImageview, JVTextView viewAllTv) {
        super(_bindingComponent, _root, 0);
        this.flexiCardParent = flexiCardParent;
        this.flexiImageView = flexiImageView;
        this.flexiImageViewParent = flexiImageViewParent;
        this.gradientView = gradientView;
        this.lableTextView = lableTextView;
        this.liveBadgeTextView = liveBadgeTextView;
        this.miscTextView = miscTextView;
        this.pbCw = pbCw;
        this.subtitleTextView = subtitleTextView;
        this.timerTextView = timerTextView;
        this.titleTextView = titleTextView;
        this.viewAllImageview = viewAllImageview;
        this.viewAllTv = viewAllTv;
    }

    /**
     * With attachToRoot true the inflated views are added to root. root may be null only when
     * attachToRoot is false, because there is then nothing to attach to.
     */
    public static FlexiCardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.flexi_card_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
