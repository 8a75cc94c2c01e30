/*
 * Maps this module's single data-bound layout to its binding class and lists the other modules'
 * mappers for data binding to search. A layout resource id is first turned into an internal index
 * through the lookup table. The view's tag then confirms which layout variant was inflated before
 * the binding is created, and getLayoutId maps that tag string back to the resource id.
 */
package com.v18.voot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galsavik.media.stb.ondimand.R;
import com.v18.voot.databinding.FragmentCommonMenuBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to internal indexes starting at 1; SparseIntArray returns 0 for
     * unknown ids, which the binders treat as not handled here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_menu, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.v18.voot.account.DataBinderMapperImpl());
        arrayList.add(new com.v18.voot.common.DataBinderMapperImpl());
        arrayList.add(new com.v18.voot.core.DataBinderMapperImpl());
        arrayList.add(new com.v18.voot.home.DataBinderMapperImpl());
        arrayList.add(new com.v18.voot.playback.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_common_menu gives 1, while any other id gives 0 and the
        // method returns null.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (internalId != 1) {
            return null;
        }
        if ("layout/fragment_common_menu_0".equals(tag)) {
            return new FragmentCommonMenuBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_menu is invalid. Received: " + tag);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The multi-view form binds nothing for this module; it only enforces the tag rule on the
        // first view when the layout is known.
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module's binding declares no variables.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_common_menu_0".equals(tag) ? R.layout.fragment_common_menu : 0;
    }
}
