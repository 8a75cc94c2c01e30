/*
 * Holds typed references to the views of a key-moment card: an image, a camera icon with a count
 * text, and title, score and description texts, all inside a parent layout. The static inflate
 * method inflates the item_key_moment_card layout through the data binding library and returns the
 * binding attached to it. The constructor only stores the views it is given.
 */
package com.v18.voot.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.R;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ItemKeyMomentCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageKeyMoment;

    @NonNull
    public final ImageView imageKeyMomentsCam;

    @NonNull
    public final ConstraintLayout parentLayoutKeyMoment;

    /**
     * Unlike the other text fields this is a plain TextView, not a JVTextView, so methods specific
     * to JVTextView cannot be called on it.
     */
    @NonNull
    public final TextView textKeyMomentCamsCount;

    @NonNull
    public final JVTextView textKeyMomentDescription;

    @NonNull
    public final JVTextView textKeyMomentScore;

    @NonNull
    public final JVTextView textKeyMomentTitle;

    public ItemKeyMomentCardBinding(Object _bindingComponent, View _root,
            ImageView imageKeyMoment, ImageView imageKeyMomentsCam,
            ConstraintLayout parentLayoutKeyMoment, TextView textKeyMomentCamsCount,
            JVTextView textKeyMomentDescription, JVTextView textKeyMomentScore,
            JVTextView textKeyMomentTitle) {
        super(_bindingComponent, _root, 0);
        this.imageKeyMoment = imageKeyMoment;
        this.imageKeyMomentsCam = imageKeyMomentsCam;
        this.parentLayoutKeyMoment = parentLayoutKeyMoment;
        this.textKeyMomentCamsCount = textKeyMomentCamsCount;
        this.textKeyMomentDescription = textKeyMomentDescription;
        this.textKeyMomentScore = textKeyMomentScore;
        this.textKeyMomentTitle = textKeyMomentTitle;
    }

    /**
     * Uses the default binding component. With attachToRoot true the card is added to root
     * directly.
     */
    public static ItemKeyMomentCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_key_moment_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
