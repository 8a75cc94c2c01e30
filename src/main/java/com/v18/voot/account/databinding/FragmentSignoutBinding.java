/*
 * Holds the sign-out dialog's two buttons and message text, plus the JVSignOutFragment they act
 * on, which the subclass sets through setFragment.
 */
package com.v18.voot.account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.ui.fragments.JVSignOutFragment;
import com.v18.voot.core.widgets.JVButton;
import com.v18.voot.core.widgets.JVTextView;

public abstract class FragmentSignoutBinding extends ViewDataBinding {
    public final JVButton cancelBtn;
    /**
     * Stays null until setFragment runs; the subclass's click handlers read it on each click and
     * skip their work while it is null.
     */
    public JVSignOutFragment mFragment;
    public final JVButton signOutBtn;
    public final JVTextView signOutText;

    public FragmentSignoutBinding(Object bindingComponent, View root, JVButton cancelBtn, JVButton signOutBtn, JVTextView signOutText) {
        super(bindingComponent, root, 0);
        this.cancelBtn = cancelBtn;
        this.signOutBtn = signOutBtn;
        this.signOutText = signOutText;
    }

    public JVSignOutFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(JVSignOutFragment fragment);
}
