/*
 * Abstract binding for the login-options layout, holding final references to fourteen views and a
 * bindable JVLoginOptionsFragment variable. The constructor only copies the views a subclass hands
 * it. getFragment reads mFragment, while setFragment is abstract, so the subclass decides how the
 * variable reaches the layout.
 */
package com.v18.voot.account.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.v18.voot.account.ui.fragments.JVLoginOptionsFragment;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;

public abstract class FragmentLoginOptionsBinding extends ViewDataBinding {
  @NonNull
  public final JVButton btnLoginwithmobile;

  @NonNull
  public final JVButton btnRefreshCode;

  @NonNull
  public final JVButton btnSkip;

  @NonNull
  public final ImageView imgBgLoginOption;

  @NonNull
  public final CircularProgressIndicator loginoptionsProgressbar;

  @NonNull
  public final ConstraintLayout lytBg;

  @NonNull
  public final JVTextView txt1;

  @NonNull
  public final JVTextView txt2;

  @NonNull
  public final JVTextView txt3;

  @NonNull
  public final JVTextView txtCode;

  @NonNull
  public final JVTextView txtInstruction;

  @NonNull
  public final JVTextView txtInstruction1;

  @NonNull
  public final JVTextView txtInstruction2;

  @NonNull
  public final JVTextView txtInstruction3;

  /**
   * Holds the fragment variable and stays null until a value is set.
   */
  @Bindable
  public JVLoginOptionsFragment mFragment;

  /**
   * Several parameters share a type (txt1 through txtInstruction3 are all JVTextView), so a caller
   * passing them in the wrong order compiles but wires the wrong views.
   */
  public FragmentLoginOptionsBinding(Object _bindingComponent, View _root,
      JVButton btnLoginwithmobile, JVButton btnRefreshCode, JVButton btnSkip,
      ImageView imgBgLoginOption, CircularProgressIndicator loginoptionsProgressbar,
      ConstraintLayout lytBg, JVTextView txt1, JVTextView txt2, JVTextView txt3, JVTextView txtCode,
      JVTextView txtInstruction, JVTextView txtInstruction1, JVTextView txtInstruction2,
      JVTextView txtInstruction3) {
    // Zero observable local fields are declared, so this binding tracks no observable objects.
    super(_bindingComponent, _root, 0);
    this.btnLoginwithmobile = btnLoginwithmobile;
    this.btnRefreshCode = btnRefreshCode;
    this.btnSkip = btnSkip;
    this.imgBgLoginOption = imgBgLoginOption;
    this.loginoptionsProgressbar = loginoptionsProgressbar;
    this.lytBg = lytBg;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txtCode = txtCode;
    this.txtInstruction = txtInstruction;
    this.txtInstruction1 = txtInstruction1;
    this.txtInstruction2 = txtInstruction2;
    this.txtInstruction3 = txtInstruction3;
  }


  public JVLoginOptionsFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable JVLoginOptionsFragment fragment);
}
