/*
 * Maps the playback module's layout resource ids to generated binding classes for AndroidX Data
 * Binding. A static SparseIntArray turns each R.layout id into a local index from 1 to 11.
 * getDataBinder switches on that index and then checks the root view's tag to pick the concrete
 * binding class, including a separate landscape class for ima_ad_layout. getLayoutId runs the
 * other way, from tag to layout id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies lists the mappers of the base adapters, common and core modules so their
 * layouts and ids resolve as well.
 */
package com.v18.voot.playback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.playback.databinding.FragmentPlaybackBindingImpl;
import com.v18.voot.playback.databinding.ImaAdLayoutBindingImpl;
import com.v18.voot.playback.databinding.ImaAdLayoutBindingLandImpl;
import com.v18.voot.playback.databinding.ItemMultiAudioBindingImpl;
import com.v18.voot.playback.databinding.LayoutMulticastNtwrkChangeBindingImpl;
import com.v18.voot.playback.databinding.LayoutPlayerIconControlsBindingImpl;
import com.v18.voot.playback.databinding.LayoutProgramEndBindingImpl;
import com.v18.voot.playback.databinding.LayoutUpNextCardBindingImpl;
import com.v18.voot.playback.databinding.PlayerAgeRatingBindingImpl;
import com.v18.voot.playback.databinding.PlayerSettingOptionFragmentBindingImpl;
import com.v18.voot.playback.databinding.PlayerSettingRowsBindingImpl;
import com.v18.voot.playback.databinding.ViewSkipMediaBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 11 matches the eleven layouts put below. SparseIntArray.get returns 0 for a missing
     * key, so the indices start at 1 and 0 can mean the layout does not belong to this module.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        // Each index chosen here must match a case in getDataBinder; an index without a case falls
        // to the default branch and yields no binding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ima_ad_layout, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_audio, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_multicast_ntwrk_change, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_icon_controls, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_program_end, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_up_next_card, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_age_rating, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_setting_option_fragment, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_setting_rows, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_skip_media, 11);
    }

    /**
     * Layouts here include bindings from other modules, such as ViewErrorBinding from the common
     * module, so those modules' mappers must be listed for their layouts and ids to resolve.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.v18.voot.common.DataBinderMapperImpl());
        result.add(new com.v18.voot.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag;
        // For a layout id that is not in the table, get returns 0 and the method returns null, so
        // the request is left to another mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The root of an inflated layout carries a tag such as layout/fragment_playback_0 that
        // names the resource variant. Without it the right class cannot be chosen, so the method
        // throws rather than guessing.
        tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/fragment_playback_0".equals(tag)) {
                    return new FragmentPlaybackBindingImpl(component, view);
                }
                // A known layout whose tag matches none of its variants fails here, and the
                // message includes the tag that was received.
                throw new IllegalArgumentException("The tag for fragment_playback is invalid. Received: " + tag);
            // ima_ad_layout has two variants. A view inflated from the landscape resource carries
            // layout-land/ima_ad_layout_0 and gets ImaAdLayoutBindingLandImpl; the default tag
            // gets ImaAdLayoutBindingImpl.
            case 2:
                if ("layout/ima_ad_layout_0".equals(tag)) {
                    return new ImaAdLayoutBindingImpl(component, view);
                }
                if ("layout-land/ima_ad_layout_0".equals(tag)) {
                    return new ImaAdLayoutBindingLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ima_ad_layout is invalid. Received: " + tag);
            case 3:
                if ("layout/item_multi_audio_0".equals(tag)) {
                    return new ItemMultiAudioBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_multi_audio is invalid. Received: " + tag);
            case 4:
                if ("layout/layout_multicast_ntwrk_change_0".equals(tag)) {
                    return new LayoutMulticastNtwrkChangeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_multicast_ntwrk_change is invalid. Received: " + tag);
            case 5:
                if ("layout/layout_player_icon_controls_0".equals(tag)) {
                    return new LayoutPlayerIconControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_player_icon_controls is invalid. Received: " + tag);
            case 6:
                if ("layout/layout_program_end_0".equals(tag)) {
                    return new LayoutProgramEndBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_program_end is invalid. Received: " + tag);
            case 7:
                if ("layout/layout_up_next_card_0".equals(tag)) {
                    return new LayoutUpNextCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_up_next_card is invalid. Received: " + tag);
            case 8:
                if ("layout/player_age_rating_0".equals(tag)) {
                    return new PlayerAgeRatingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_age_rating is invalid. Received: " + tag);
            case 9:
                if ("layout/player_setting_option_fragment_0".equals(tag)) {
                    return new PlayerSettingOptionFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_setting_option_fragment is invalid. Received: " + tag);
            case 10:
                if ("layout/player_setting_rows_0".equals(tag)) {
                    return new PlayerSettingRowsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for player_setting_rows is invalid. Received: " + tag);
            case 11:
                if ("layout/view_skip_media_0".equals(tag)) {
                    return new ViewSkipMediaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_skip_media is invalid. Received: " + tag);
            // Reached only for an index the table never produces, since indices 1 to 11 each have
            // their own case.
            default:
                return null;
        }
    }

    /**
     * Entry point for a layout given as several root views. This mapper builds no binding from an
     * array: it returns null for an empty array, an unknown layout, or a first view that has a
     * tag, and throws only when a known layout's first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * SparseArray.get returns null for an id that is not in BR_KEYS, so unknown ids yield null
     * rather than an exception.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return BR_KEYS.get(localId);
    }

    /** Names of the binding variable ids in {@link BR}. */
    private static final android.util.SparseArray<String> BR_KEYS = new android.util.SparseArray<>(4);

    static {
        // Four entries, matching the capacity given above. Static initializers run in textual
        // order when the class loads, so BR_KEYS is filled before any instance method can read it,
        // even though it is declared after convertBrIdToString.
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.fragment, "fragment");
        BR_KEYS.put(BR.playBackFragment, "playBackFragment");
        BR_KEYS.put(BR.playBackSettingsFragment, "playBackSettingsFragment");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same "not found" value used by the default case.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_playback_0": return R.layout.fragment_playback;
            case "layout/ima_ad_layout_0": return R.layout.ima_ad_layout;
            // The landscape tag maps to the same resource id as the default one. Both variants
            // belong to ima_ad_layout, and only getDataBinder tells them apart.
            case "layout-land/ima_ad_layout_0": return R.layout.ima_ad_layout;
            case "layout/item_multi_audio_0": return R.layout.item_multi_audio;
            case "layout/layout_multicast_ntwrk_change_0": return R.layout.layout_multicast_ntwrk_change;
            case "layout/layout_player_icon_controls_0": return R.layout.layout_player_icon_controls;
            case "layout/layout_program_end_0": return R.layout.layout_program_end;
            case "layout/layout_up_next_card_0": return R.layout.layout_up_next_card;
            case "layout/player_age_rating_0": return R.layout.player_age_rating;
            case "layout/player_setting_option_fragment_0": return R.layout.player_setting_option_fragment;
            case "layout/player_setting_rows_0": return R.layout.player_setting_rows;
            case "layout/view_skip_media_0": return R.layout.view_skip_media;
            // Unknown tags return 0, which is not a layout id this module defines.
            default: return 0;
        }
    }
}
