/*
 * Abstract binding base for the common menu layout, with no view fields and zero observable
 * fields.
 */
package com.v18.voot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentCommonMenuBinding extends ViewDataBinding {

    public FragmentCommonMenuBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 0);
    }


}
