/*
 * Wires the language item layout into the ItemLanguageBinding fields and binds no data. The
 * constructor maps a four-slot array and calls invalidateAll. executeBindings only clears the
 * dirty flags, after which hasPendingBindings returns false.
 */
package com.v18.voot.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.R;
import com.v18.voot.core.widgets.JVTextView;

public final class ItemLanguageBindingImpl extends ItemLanguageBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        ItemLanguageBindingImpl.sViewsWithIds.put(R.id.txt_local_lang, 1);
        ItemLanguageBindingImpl.sViewsWithIds.put(R.id.txt_lang, 2);
        ItemLanguageBindingImpl.sViewsWithIds.put(R.id.img_item_select, 3);
    }

    public ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: the root in slot 0 plus the three ids from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, ItemLanguageBindingImpl.sViewsWithIds));
    }

    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: the image comes from slot 3,
        // lytLanguage from the root in slot 0, txtLang from slot 2 and txtLocalLang from slot 1.
        super(bindingComponent, root, (ImageView)bindings[3], (ConstraintLayout)bindings[0], (JVTextView)bindings[2], (JVTextView)bindings[1]);
        this.lytLanguage.setTag(null);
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
            // Any nonzero value marks a pass as pending; 1 is the only bit this class uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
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
