/*
 * Fills the FragmentSettingsBinding fields from the inflated settings layout and otherwise binds
 * nothing. The constructor maps the view tree into a 15-slot array, passes the slots to the
 * superclass in its parameter order, and calls invalidateAll. The layout has no variables, so
 * executeBindings only clears the dirty flags. After the first pass, hasPendingBindings returns
 * false.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.v18.voot.account.R;
import com.v18.voot.common.databinding.ViewErrorBinding;
import com.v18.voot.core.widgets.JVTextView;

public final class FragmentSettingsBindingImpl extends FragmentSettingsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a pass is pending; -1 sets every bit until invalidateAll sets the
     * value to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.layout_error, 1);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.txt_setting, 2);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.setting_item_recycler_view, 3);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.view_setting, 4);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.text_version, 5);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.text_mux_version, 6);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.lyt_help_feedback, 7);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.txt_heading, 8);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.img_qrcode, 9);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.txt_or, 10);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.text_please_visit, 11);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.txt_feedback_link, 12);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.grid_preferences, 13);
        FragmentSettingsBindingImpl.sViewsWithIds.put(R.id.setting_progressbar, 14);
    }

    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: the root in slot 0 and the fourteen ids from sViewsWithIds in slots
        // 1 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, FragmentSettingsBindingImpl.sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order; for example,
        // gridPreferences comes from slot 13 and txtSetting from slot 2. The root in slot 0
        // becomes lytSetting. The error layout in slot 1 is wrapped with ViewErrorBinding.bind
        // only when present; otherwise layoutError is null.
        super(bindingComponent, root, (VerticalGridView)bindings[13], (ImageView)bindings[9], bindings[1] != null ? ViewErrorBinding.bind(((View)bindings[1])) : null, (LinearLayout)bindings[7], ((ConstraintLayout)bindings[0]), (RecyclerView)bindings[3], (CircularProgressIndicator)bindings[14], (JVTextView)bindings[6], (JVTextView)bindings[11], (JVTextView)bindings[5], (JVTextView)bindings[12], (JVTextView)bindings[8], (JVTextView)bindings[2]);
        JVTextView txtOr = (JVTextView)bindings[10];
        View viewSetting = (View)bindings[4];
        this.lytSetting.setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // resets it to 0.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setFragment() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The settings layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }
}
