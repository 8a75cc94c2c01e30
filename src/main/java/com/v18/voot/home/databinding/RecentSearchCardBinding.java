/*
 * Declares the binding type for the recent search card, exposing its search row and item text, and
 * inflates that layout through data binding's default component.
 */
package com.v18.voot.home.databinding;

import com.v18.voot.home.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.v18.voot.core.widgets.JVTextView;

public abstract class RecentSearchCardBinding extends ViewDataBinding {

    public final RelativeLayout rlSearch;
    public final JVTextView tvSearchitem;

    public RecentSearchCardBinding(Object bindingComponent, View root, RelativeLayout rlSearch, JVTextView tvSearchitem) {
        // Zero observable local fields, so no field change callbacks are registered.
        super(bindingComponent, root, 0);
        this.rlSearch = rlSearch;
        this.tvSearchitem = tvSearchitem;
    }

    @NonNull
    public static RecentSearchCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The card is added to root only when attachToRoot is true; root may be null otherwise.
        return ViewDataBinding.inflateInternal(inflater, R.layout.recent_search_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
