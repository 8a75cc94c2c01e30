/*
 * Declares the data-binding view holder for the age-rating overlay: a root constraint layout and
 * two text views, set once by the constructor. PlayerAgeRatingBindingImpl supplies the view
 * mapping.
 */
package com.v18.voot.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class PlayerAgeRatingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout playerAgeRatingLayout;

    @NonNull
    public final JVTextView tvAgeRating;

    @NonNull
    public final JVTextView tvAgeRatingDec;

    /**
     * Passes 0 so the base class tracks no observable fields.
     */
    public PlayerAgeRatingBinding(Object bindingComponent, View root, ConstraintLayout playerAgeRatingLayout, JVTextView tvAgeRating, JVTextView tvAgeRatingDec) {
        super(bindingComponent, root, 0);
        this.playerAgeRatingLayout = playerAgeRatingLayout;
        this.tvAgeRating = tvAgeRating;
        this.tvAgeRatingDec = tvAgeRatingDec;
    }
}
