/*
 * Concrete binding for the up-sell layout, built by DataBinderMapperImpl once the root tag has
 * been checked. The constructor maps the eight id-bearing views into an array, clears the root
 * tag, registers itself on the root and marks itself dirty. Since the layout has no variables,
 * executeBindings only resets the dirty flags.
 */
package com.v18.voot.account.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;

public final class FragmentJioUpSellBindingImpl extends FragmentJioUpSellBinding {

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings is
   * asked for 9 entries.
   */
  @NonNull
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.jio_upsell_heading_textview, 1);
    sViewsWithIds.put(R.id.jio_upsell_desc_textview, 2);
    sViewsWithIds.put(R.id.line_view, 3);
    sViewsWithIds.put(R.id.jio_upsell_scan_message, 4);
    sViewsWithIds.put(R.id.jio_upsell_heading_qrcode, 5);
    sViewsWithIds.put(R.id.jio_upsell_or_textview, 6);
    sViewsWithIds.put(R.id.jio_upsell_url_text, 7);
    sViewsWithIds.put(R.id.jio_upsell_ok_button, 8);
  }

  /**
   * Starts with every bit set. invalidateAll in the constructor lowers it to 0x2, and
   * executeBindings clears it to 0. Every read and write happens under the instance lock.
   */
  public long mDirtyFlags = -1L;

  public FragmentJioUpSellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private FragmentJioUpSellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // The bound views are only type-checked; the binding keeps no fields for them
    JVTextView jioUpsellDescTextview = (JVTextView) bindings[2];
    // A different view type at any of these ids in the layout makes the cast throw
    // ClassCastException.
    ImageView jioUpsellHeadingQrcode = (ImageView) bindings[5];
    JVTextView jioUpsellHeadingTextview = (JVTextView) bindings[1];
    JVButton jioUpsellOkButton = (JVButton) bindings[8];
    JVTextView jioUpsellOrTextview = (JVTextView) bindings[6];
    JVTextView jioUpsellScanMessage = (JVTextView) bindings[4];
    JVTextView jioUpsellUrlText = (JVTextView) bindings[7];
    View lineView = (View) bindings[3];
    // root tag and parent access
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // The root tag, which held the layout/fragment_jio_up_sell_0 marker checked by the mapper, was
    // cleared just above. Storing this binding under the dataBinding key lets it be looked up from
    // the root view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Reports true from construction until executeBindings runs after the most recent invalidateAll.
   */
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
