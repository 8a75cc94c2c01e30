/*
 * Abstract binding for the manage-profile layout. It exposes the clear-watch-history button and a
 * bindable JVManageProfileFragment variable, which getFragment reads and subclasses set through
 * setFragment.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.ui.fragments.JVManageProfileFragment;
import com.v18.voot.core.widgets.JVRectButton;

public abstract class FragmentManageProfileBinding extends ViewDataBinding {
  @NonNull
  public final JVRectButton clearWatchHistory;

  @Bindable
  public JVManageProfileFragment mFragment;

  public FragmentManageProfileBinding(Object _bindingComponent, View _root,
      JVRectButton clearWatchHistory) {
    // Zero observable local fields are declared, so only the button reference and the fragment
    // variable are kept.
    super(_bindingComponent, _root, 0);
    this.clearWatchHistory = clearWatchHistory;
  }


  public JVManageProfileFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable JVManageProfileFragment fragment);
}
