/*
 * Abstract binding base for the channel card item layout, with no view fields and no observable
 * fields.
 */
package com.v18.voot.home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemChannelCardviewBinding extends ViewDataBinding {

    public ItemChannelCardviewBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 0);
    }


}
