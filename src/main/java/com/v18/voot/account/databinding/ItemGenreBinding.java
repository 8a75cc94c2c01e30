/*
 * Holds the three views of a genre list item: its container, its label and its selection image, as
 * the subclass passes them to the constructor.
 */
package com.v18.voot.account.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ItemGenreBinding extends ViewDataBinding {
    public final ImageView imgItemSelect;
    public final ConstraintLayout lytGenre;
    public final JVTextView txtItemGenre;

    public ItemGenreBinding(Object bindingComponent, View root, ImageView imgItemSelect, ConstraintLayout lytGenre, JVTextView txtItemGenre) {
        // The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.imgItemSelect = imgItemSelect;
        this.lytGenre = lytGenre;
        this.txtItemGenre = txtItemGenre;
    }
}
