/*
 * Holds the views of a dialog layout (two buttons, a title text and a body text) and the
 * JVDialogFragment the layout binds as its fragment variable. The concrete class assigns mFragment
 * through setFragment and attaches the buttons' click listeners during binding.
 */
package com.v18.voot.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.JVDialogFragment;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;

public abstract class FragmentDialogBinding extends ViewDataBinding {
    @NonNull
    public final JVButton buttonDialogCta;

    @NonNull
    public final JVButton buttonDialogOk;

    @NonNull
    public final JVTextView textDialogBody;

    @NonNull
    public final JVTextView textDialogTittle;

    /**
     * Assigned only through setFragment, which also schedules a rebind; null is accepted.
     */
    public JVDialogFragment mFragment;

    public FragmentDialogBinding(Object _bindingComponent, View _root,
            JVButton buttonDialogCta, JVButton buttonDialogOk, JVTextView textDialogBody,
            JVTextView textDialogTittle) {
        super(_bindingComponent, _root, 0);
        this.buttonDialogCta = buttonDialogCta;
        this.buttonDialogOk = buttonDialogOk;
        this.textDialogBody = textDialogBody;
        this.textDialogTittle = textDialogTittle;
    }

    public abstract void setFragment(@Nullable JVDialogFragment paramFragment);
}
