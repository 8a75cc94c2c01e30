/*
 * Abstract base binding for the login-with-URL layout, declaring no views, variables or observable
 * fields.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginWithUrlBinding extends ViewDataBinding {
  public FragmentLoginWithUrlBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
