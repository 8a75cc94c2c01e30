/*
 * Abstract base binding for the up-sell layout, declaring no views, variables or observable
 * fields.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentJioUpSellBinding extends ViewDataBinding {
  public FragmentJioUpSellBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
