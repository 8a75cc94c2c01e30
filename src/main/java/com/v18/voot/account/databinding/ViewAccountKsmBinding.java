/*
 * Base binding type with no exposed views and, per the 0 passed up, no observable fields.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewAccountKsmBinding extends ViewDataBinding {
    public ViewAccountKsmBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
