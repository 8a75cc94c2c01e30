/*
 * Declares the binding type for the season card, exposing the card's parent layout and season
 * text, and inflates season_card_view through data binding's default component.
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class SeasonCardViewBinding extends ViewDataBinding {

    /**
     * The implementation fills this field with the root view itself.
     */
    public final ConstraintLayout seasonCardParent;
    public final JVTextView seasonTextView;

    public SeasonCardViewBinding(Object bindingComponent, View root,
                                    ConstraintLayout seasonCardParent, JVTextView seasonTextView) {
        // No observable local fields are tracked, hence the zero.
        super(bindingComponent, root, 0);
        this.seasonCardParent = seasonCardParent;
        this.seasonTextView = seasonTextView;
    }

    @NonNull
    public static SeasonCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater places the card in root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.season_card_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
