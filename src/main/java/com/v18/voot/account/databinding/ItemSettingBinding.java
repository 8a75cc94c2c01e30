/*
 * Holds the single text view of a settings list item, as the subclass passes it to the
 * constructor.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class ItemSettingBinding extends ViewDataBinding {
    public final JVTextView txtItem;

    public ItemSettingBinding(Object bindingComponent, View root, JVTextView txtItem) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.txtItem = txtItem;
    }
}
