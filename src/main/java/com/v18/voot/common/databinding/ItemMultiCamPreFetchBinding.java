/*
 * Holds typed references to the views of a multi-cam prefetch item: an image inside its own parent
 * layout, a gradient overlay, a now-playing label and a title, all under a parent layout. The
 * views come from the static inflate method, which inflates item_multi_cam_pre_fetch through the
 * data binding library with the default component.
 */
package com.v18.voot.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ItemMultiCamPreFetchBinding extends ViewDataBinding {
    @NonNull
    public final View gradientView;

    @NonNull
    public final ConstraintLayout multiCamImageParent;

    @NonNull
    public final ImageView multiCamPreFetchImage;

    @NonNull
    public final ConstraintLayout parentLayoutMultiCamPreFetch;

    @NonNull
    public final JVTextView textNowPlaying;

    @NonNull
    public final JVTextView textTitleMultiCamPreFetch;

    /**
     * The zero passed to the base constructor means this binding observes no local fields.
     */
    public ItemMultiCamPreFetchBinding(Object _bindingComponent, View _root,
            View gradientView, ConstraintLayout multiCamImageParent,
            ImageView multiCamPreFetchImage, ConstraintLayout parentLayoutMultiCamPreFetch,
            JVTextView textNowPlaying, JVTextView textTitleMultiCamPreFetch) {
        super(_bindingComponent, _root, 0);
        this.gradientView = gradientView;
        this.multiCamImageParent = multiCamImageParent;
        this.multiCamPreFetchImage = multiCamPreFetchImage;
        this.parentLayoutMultiCamPreFetch = parentLayoutMultiCamPreFetch;
        this.textNowPlaying = textNowPlaying;
        this.textTitleMultiCamPreFetch = textTitleMultiCamPreFetch;
    }

    /**
     * root may be null only when attachToRoot is false, because there is then nothing to attach
     * to.
     */
    public static ItemMultiCamPreFetchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_multi_cam_pre_fetch, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
