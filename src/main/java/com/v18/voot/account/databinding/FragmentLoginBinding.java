/*
 * Abstract binding for the login layout. It holds final references to fourteen views handed in by
 * a subclass constructor, plus one bindable JVLoginFragment variable. The static inflate helper
 * inflates the layout with the default binding component and returns the binding created for it.
 * setFragment is abstract, so the fragment reaches the layout only through a subclass override.
 */
package com.v18.voot.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.v18.voot.account.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.v18.voot.account.ui.fragments.JVLoginFragment;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVEditText;
import com.v18.voot.core.widgets.JVTextView;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final JVButton btnResendOtp;

  @NonNull
  public final JVTextView etCountrycode;

  @NonNull
  public final JVEditText etMobile;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final JVButton loginButton;

  @NonNull
  public final CircularProgressIndicator loginProgressbar;

  @NonNull
  public final ConstraintLayout lytLogin;

  @NonNull
  public final ConstraintLayout lytLoginAll;

  @NonNull
  public final JVTextView txtError;

  @NonNull
  public final JVTextView txtFindDoc;

  @NonNull
  public final JVTextView txtInstruction;

  @NonNull
  public final JVTextView txtLoginPage;

  @NonNull
  public final JVTextView txtTermspolicy;

  @NonNull
  public final JVTextView txtTimer;

  /**
   * Current value of the fragment variable. It is null until set, and getFragment reads it back.
   */
  @Bindable
  public JVLoginFragment mFragment;

  /**
   * Most parameters share a type (ten are JVTextView), so passing them in the wrong order still
   * compiles but wires the wrong views to these fields.
   */
  public FragmentLoginBinding(Object _bindingComponent, View _root,
      JVButton btnResendOtp, JVTextView etCountrycode, JVEditText etMobile, LinearLayout llError,
      JVButton loginButton, CircularProgressIndicator loginProgressbar, ConstraintLayout lytLogin,
      ConstraintLayout lytLoginAll, JVTextView txtError, JVTextView txtFindDoc,
      JVTextView txtInstruction, JVTextView txtLoginPage, JVTextView txtTermspolicy,
      JVTextView txtTimer) {
    // The 0 passed on is the count of observable local fields, so no field listeners are
    // registered.
    super(_bindingComponent, _root, 0);
    this.btnResendOtp = btnResendOtp;
    this.etCountrycode = etCountrycode;
    this.etMobile = etMobile;
    this.llError = llError;
    this.loginButton = loginButton;
    this.loginProgressbar = loginProgressbar;
    this.lytLogin = lytLogin;
    this.lytLoginAll = lytLoginAll;
    this.txtError = txtError;
    this.txtFindDoc = txtFindDoc;
    this.txtInstruction = txtInstruction;
    this.txtLoginPage = txtLoginPage;
    this.txtTermspolicy = txtTermspolicy;
    this.txtTimer = txtTimer;
  }

  public JVLoginFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable JVLoginFragment fragment);

  /**
   * With attachToRoot true, the inflated view is added to root. root may be null when attachToRoot
   * is false, as with LayoutInflater.
   */
  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
