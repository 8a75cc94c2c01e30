/*
 * Data-binding implementation for the home fragment layout: it hands the views found by
 * mapBindings to the base binding and binds one variable, the home fragment, whose focus listener
 * goes to the logo title. Setting the fragment or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits under the object lock and,
 * if any is set, copies the listener to logoTitle.
 */
package com.v18.voot.home.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.v18.voot.core.widgets.JVRelativeLayout
import com.v18.voot.core.widgets.JVTextView
import com.v18.voot.home.BR
import com.v18.voot.home.R
import com.v18.voot.home.ui.JVHomeFragment

/**
 * Each bindings index is a view slot: 0 is the root layout, 1 the logo title, and 2 and 4 to 7
 * come from sViewsWithIds; the shimmer include is bound only when its view exists.
 */
class FragmentHomeBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<out Any?>
) : FragmentHomeBinding(
    bindingComponent,
    root,
    bindings[5] as FrameLayout,
    (bindings[2] as View?)?.let { HomeShimmerEffectBinding.bind(it) },
    bindings[6] as ImageView,
    bindings[7] as JVTextView,
    bindings[1] as JVTextView,
    bindings[4] as View,
    bindings[0] as JVRelativeLayout
) {
  // Bit 0x1 marks a fragment change and 0x2 a full invalidation; the initial -1 sets every bit.
  var mDirtyFlags: Long = -1L

  constructor(bindingComponent: DataBindingComponent?, root: View) :
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

  init {
    logoTitle.tag = null
    rowsContainerParent.tag = null
    root.setTag(androidx.databinding.library.R.id.dataBinding, this)
    // Marks all dirty, so the first pass runs even before a fragment is set.
    invalidateAll()
  }

  override fun setHomeFragment(homeFragment: JVHomeFragment?) {
    this.mHomeFragment = homeFragment
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(BR.homeFragment)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (BR.homeFragment == variableId) {
      setHomeFragment(variable as JVHomeFragment?)
      return true
    }
    // Any other variable id is refused.
    return false
  }

  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // No observable fields are bound.
    return false
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // Assigns instead of ORing; executeBindings tests both bits together, so the outcome
      // matches.
      mDirtyFlags = 0x2L
    }
    super.requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      // Taking and clearing under the lock leaves a bit set by a concurrent setter for the next
      // pass.
      mDirtyFlags = 0
    }
    var focusChangeListener: View.OnFocusChangeListener? = null
    val homeFragment: JVHomeFragment? = this.mHomeFragment
    // Example: after setHomeFragment(f) the flags are 0x1, 0x1 and 0x3 is nonzero, so f's listener
    // is read.
    if ((dirtyFlags and 0x3L) != (0).toLong() && homeFragment != null) {
      focusChangeListener = homeFragment.onFocusChangeListener
    }
    // When either bit is set and homeFragment is null, the listener stays null and is cleared.
    if ((dirtyFlags and 0x3L) != (0).toLong()) {
      // a null listener clears the focus listener on the view
      this.logoTitle.onFocusChangeListener = focusChangeListener
    }
  }
  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()
    init {
      // Each value is the slot index the constructor reads from bindings.
      sViewsWithIds.put(R.id.homeShimmerLayout, 2)
      sViewsWithIds.put(R.id.rows_container, 3)
      sViewsWithIds.put(R.id.menuOpenGradient, 4)
      sViewsWithIds.put(R.id.header_container, 5)
      sViewsWithIds.put(R.id.logoImage, 6)
      sViewsWithIds.put(R.id.logoText, 7)
      sViewsWithIds.put(R.id.homeProgressBar, 8)
    }
  }
}
