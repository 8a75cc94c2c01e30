/*
 * Base binding for the subprofile item layout; it exposes no views and passes 0 to the base class,
 * so it tracks no observable fields.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSubprofileBinding extends ViewDataBinding {
    public ItemSubprofileBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
