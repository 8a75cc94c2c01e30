/*
 * Base type for a binding whose root RelativeLayout is kept in profileNameLay; the 0 passed up
 * means no observable fields are tracked.
 */
package com.v18.voot.account.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileNameLayoutBinding extends ViewDataBinding {
    public final RelativeLayout profileNameLay;

    public ProfileNameLayoutBinding(Object obj, View view, RelativeLayout relativeLayout) {
        super(obj, view, 0);
        this.profileNameLay = relativeLayout;
    }
}
