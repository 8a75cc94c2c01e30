/*
 * Declares the typed view holder for the multicast network-change layout: two buttons and the root
 * constraint layout, each assigned once in the constructor and never reassigned.
 * LayoutMulticastNtwrkChangeBindingImpl maps the views and attaches the click listeners.
 */
package com.v18.voot.playback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVButton;

public abstract class LayoutMulticastNtwrkChangeBinding extends ViewDataBinding {

    @NonNull
    public final JVButton btnGoToChangeNetwork;

    @NonNull
    public final JVButton btnSkipNow;

    @NonNull
    public final ConstraintLayout ntwrkChangeLayout;

    /**
     * The 0 passed to super means the base class tracks no observable fields for this binding.
     */
    public LayoutMulticastNtwrkChangeBinding(Object bindingComponent, View root, JVButton btnGoToChangeNetwork, JVButton btnSkipNow, ConstraintLayout ntwrkChangeLayout) {
        super(bindingComponent, root, 0);
        this.btnGoToChangeNetwork = btnGoToChangeNetwork;
        this.btnSkipNow = btnSkipNow;
        this.ntwrkChangeLayout = ntwrkChangeLayout;
    }
}
