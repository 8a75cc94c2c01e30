/*
 * Holds the root genre layout of a preferences item, the only view this binding keeps in a field,
 * and observes no local fields.
 */
package com.v18.voot.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPreferencesBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout lytGenre;

    public ItemPreferencesBinding(Object _bindingComponent, View _root,
            ConstraintLayout lytGenre) {
        super(_bindingComponent, _root, 0);
        this.lytGenre = lytGenre;
    }
}
