/*
 * Concrete binding for the login-with-URL layout, built by DataBinderMapperImpl after the root tag
 * matches. The constructor collects six id-bearing views plus the root into a seven-slot array,
 * clears the root tag, registers itself on the root and marks itself dirty. With no variables,
 * executeBindings just clears the flags, and hasPendingBindings reports whether that has happened.
 */
package com.v18.voot.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVCustomProgressBar;
import com.v18.voot.core.widgets.JVTextView;

public final class FragmentLoginWithUrlBindingImpl extends FragmentLoginWithUrlBinding {

  /**
   * Maps each view id to its bindings-array slot. Slots 1 to 6 come from here and slot 0 is the
   * root, hence the size 7 given to mapBindings.
   */
  @NonNull
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.onboarding_parent_imageView, 1);
    sViewsWithIds.put(R.id.login_progress_img, 2);
    sViewsWithIds.put(R.id.login_voot_imageView, 3);
    sViewsWithIds.put(R.id.loginTextView, 4);
    sViewsWithIds.put(R.id.login_perk_recycle_view, 5);
    sViewsWithIds.put(R.id.signin_parent_layout, 6);
  }

  /**
   * All bits stay set until the constructor's invalidateAll writes 0x2. executeBindings resets it
   * to 0, and every access is under the instance lock.
   */
  public long mDirtyFlags = -1L;

  public FragmentLoginWithUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private FragmentLoginWithUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // The bound views are only type-checked; the binding keeps no fields for them
    RecyclerView loginPerkRecycleView = (RecyclerView) bindings[5];
    // Each cast throws ClassCastException if the layout puts a different view type at that id, so
    // changing a view's class in the layout needs the matching change here.
    JVCustomProgressBar loginProgressImg = (JVCustomProgressBar) bindings[2];
    JVTextView loginTextView = (JVTextView) bindings[4];
    ImageView loginVootImageView = (ImageView) bindings[3];
    ImageView onboardingParentImageView = (ImageView) bindings[1];
    LinearLayout signinParentLayout = (LinearLayout) bindings[6];
    // root tag and parent access
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // The root's tag was cleared just above, after the mapper had read it. This keyed tag links
    // the root view back to this binding.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Called from the constructor, so a fresh binding always reports pending bindings until
   * executeBindings runs.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
