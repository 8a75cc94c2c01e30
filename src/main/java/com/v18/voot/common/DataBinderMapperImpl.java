/*
 * Maps this module's six data-binding layouts to their generated binding classes. getDataBinder
 * turns a global R.layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected layout tag and builds the matching binding, while getLayoutId
 * goes the other way, from tag to layout id. collectDependencies lists the mappers of the modules
 * this one builds on, and convertBrIdToString names binding variable ids. A null or zero result
 * means the layout, tag or id is not one this mapper handles.
 */
package com.v18.voot.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.common.databinding.FlexiCardViewBindingImpl;
import com.v18.voot.common.databinding.FragmentDialogBindingImpl;
import com.v18.voot.common.databinding.ItemKeyMomentCardBindingImpl;
import com.v18.voot.common.databinding.ItemMultiCamPreFetchBindingImpl;
import com.v18.voot.common.databinding.ItemPreferencesBindingImpl;
import com.v18.voot.common.databinding.ViewEpisodesCardBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are resource layout ids and values are local indices 1 to 6; SparseIntArray.get yields
     * 0 for a missing key, so 0 means not this module's layout.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flexi_card_view, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_key_moment_card, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_cam_pre_fetch, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preferences, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_episodes_card, 6);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.v18.voot.core.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example R.layout.item_preferences looks up to 5, so case 5 runs; a layout from
        // another module looks up to 0 and the method returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The root's tag must equal the layout tag ending in _0 before a binding is built on
            // it.
            if (tag != null) {
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/flexi_card_view_0".equals(tag)) {
                            return new FlexiCardViewBindingImpl(bindingComponent, view);
                        }
                        // A tagged view from a different layout lands here and fails at once
                        // instead of being bound to the wrong fields.
                        throw new IllegalArgumentException("The tag for flexi_card_view is invalid. Received: " + tag);
                    case 2:
                        if ("layout/fragment_dialog_0".equals(tag)) {
                            return new FragmentDialogBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_dialog is invalid. Received: " + tag);
                    case 3:
                        if ("layout/item_key_moment_card_0".equals(tag)) {
                            return new ItemKeyMomentCardBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_key_moment_card is invalid. Received: " + tag);
                    case 4:
                        if ("layout/item_multi_cam_pre_fetch_0".equals(tag)) {
                            return new ItemMultiCamPreFetchBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_multi_cam_pre_fetch is invalid. Received: " + tag);
                    case 5:
                        if ("layout/item_preferences_0".equals(tag)) {
                            return new ItemPreferencesBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for item_preferences is invalid. Received: " + tag);
                    case 6:
                        if ("layout/view_episodes_card_0".equals(tag)) {
                            return new ViewEpisodesCardBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for view_episodes_card is invalid. Received: " + tag);
                }
            } else {
                // A known layout whose root has no tag cannot be checked, so this is an error
                // rather than a null result.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for any layout id missing from the lookup table.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload only validates: it throws when the first view of a known layout has no
        // tag, and otherwise returns null, also for an empty array.
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id not registered in BR_KEYS.
        return BR_KEYS.get(localId);
    }

    /** Names of the binding variable ids in {@link BR}. */
    private static final android.util.SparseArray<String> BR_KEYS = new android.util.SparseArray<>(2);

    static {
        // Only these two binding variable ids have names here.
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.fragment, "fragment");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the switch, since switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/flexi_card_view_0": return R.layout.flexi_card_view;
            case "layout/fragment_dialog_0": return R.layout.fragment_dialog;
            case "layout/item_key_moment_card_0": return R.layout.item_key_moment_card;
            case "layout/item_multi_cam_pre_fetch_0": return R.layout.item_multi_cam_pre_fetch;
            case "layout/item_preferences_0": return R.layout.item_preferences;
            case "layout/view_episodes_card_0": return R.layout.view_episodes_card;
            // Any other tag, such as one from another module's layout, yields 0.
            default: return 0;
        }
    }
}
