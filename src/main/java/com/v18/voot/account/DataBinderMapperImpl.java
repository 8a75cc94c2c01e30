/*
 * Resolves this module's data-binding layouts to their binding classes. A static table turns each
 * framework layout id into a small local index. getDataBinder uses that index and the root view's
 * tag to pick and construct the matching binding, and getLayoutId does the reverse, from tag back
 * to layout id. Layouts not in the table yield null or 0, so the data binding library can move on
 * to the mappers returned by collectDependencies. BR_KEYS backs convertBrIdToString for the two
 * variable ids this module registers.
 */
package com.v18.voot.account;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.account.databinding.FragmentJioUpSellBindingImpl;
import com.v18.voot.account.databinding.FragmentLoginBindingImpl;
import com.v18.voot.account.databinding.FragmentLoginOptionsBindingImpl;
import com.v18.voot.account.databinding.FragmentLoginWithUrlBindingImpl;
import com.v18.voot.account.databinding.FragmentManageProfileBindingImpl;
import com.v18.voot.account.databinding.FragmentSettingsBindingImpl;
import com.v18.voot.account.databinding.FragmentSignoutBindingImpl;
import com.v18.voot.account.databinding.ItemGenreBindingImpl;
import com.v18.voot.account.databinding.ItemLanguageBindingImpl;
import com.v18.voot.account.databinding.ItemSettingBindingImpl;
import com.v18.voot.account.databinding.ItemSubprofileBindingImpl;
import com.v18.voot.account.databinding.ProfileNameLayoutBindingImpl;
import com.v18.voot.account.databinding.ViewAccountKsmBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local indexes 1 to 13 used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for an absent key, so 0 is reserved to mean the
   * layout does not belong to this module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each value here must match a case label in getDataBinder. Adding a layout means adding an
    // entry here, a case there and a case in getLayoutId.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_jio_up_sell, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_login, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_login_options, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_login_with_url, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_manage_profile, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_settings, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.fragment_signout, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.item_genre, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.item_language, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.item_setting, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.item_subprofile, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.profile_name_layout, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.account.R.layout.view_account_ksm, 13);
  }

  /**
   * Returns the binding for a single-root layout, or null when layoutId is not in the table. For
   * example, layoutId R.layout.item_genre maps to 8, and case 8 accepts only the tag
   * layout/item_genre_0 before building an ItemGenreBindingImpl.
   */
  @Nullable
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, @NonNull View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Absent ids read as 0 and fall through to the null return, which lets other mappers try the
    // layout.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is known to belong here, a missing tag fails fast with a RuntimeException
      // instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/fragment_jio_up_sell_0".equals(tag)) {
            return new FragmentJioUpSellBindingImpl(component, view);
          }
          // A tag naming any other layout or variant throws IllegalArgumentException with the
          // received tag. Every case below follows the same check-then-construct pattern.
          throw new IllegalArgumentException("The tag for fragment_jio_up_sell is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_login_options_0".equals(tag)) {
            return new FragmentLoginOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_options is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_login_with_url_0".equals(tag)) {
            return new FragmentLoginWithUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_with_url is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_manage_profile_0".equals(tag)) {
            return new FragmentManageProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_profile is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_signout_0".equals(tag)) {
            return new FragmentSignoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_genre_0".equals(tag)) {
            return new ItemGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_genre is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_subprofile_0".equals(tag)) {
            return new ItemSubprofileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subprofile is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/profile_name_layout_0".equals(tag)) {
            return new ProfileNameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_name_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_account_ksm_0".equals(tag)) {
            return new ViewAccountKsmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_account_ksm is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant. An empty array returns null before any lookup, and a known layout still
   * requires a tag on the first view, yet no binding is ever built here.
   */
  @Nullable
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, @NonNull View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds to multiple root views
    return null;
  }

  /**
   * Lists the mappers of the modules this one depends on: the library's base adapters plus the
   * common and core modules. Each call creates a new list and new mapper instances.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.v18.voot.common.DataBinderMapperImpl());
    result.add(new com.v18.voot.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a BR variable id to its name. Ids not registered in BR_KEYS give null from
   * SparseArray.get.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return BR_KEYS.get(localId);
  }

  /** Names of the binding variable ids in {@link BR}. */
  private static final android.util.SparseArray<String> BR_KEYS = new android.util.SparseArray<>(2);

  static {
    // Only _all and fragment are registered, so the initial capacity of 2 holds them without
    // growing.
    BR_KEYS.put(BR._all, "_all");
    BR_KEYS.put(BR.fragment, "fragment");
  }

  /**
   * Inverse of the tag check in getDataBinder: a tag such as layout/fragment_login_0 returns
   * R.layout.fragment_login. Null or unrecognised tags return 0, the same no-match value the
   * lookup table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/fragment_jio_up_sell_0": return com.v18.voot.account.R.layout.fragment_jio_up_sell;
      case "layout/fragment_login_0": return com.v18.voot.account.R.layout.fragment_login;
      case "layout/fragment_login_options_0": return com.v18.voot.account.R.layout.fragment_login_options;
      case "layout/fragment_login_with_url_0": return com.v18.voot.account.R.layout.fragment_login_with_url;
      case "layout/fragment_manage_profile_0": return com.v18.voot.account.R.layout.fragment_manage_profile;
      case "layout/fragment_settings_0": return com.v18.voot.account.R.layout.fragment_settings;
      case "layout/fragment_signout_0": return com.v18.voot.account.R.layout.fragment_signout;
      case "layout/item_genre_0": return com.v18.voot.account.R.layout.item_genre;
      case "layout/item_language_0": return com.v18.voot.account.R.layout.item_language;
      case "layout/item_setting_0": return com.v18.voot.account.R.layout.item_setting;
      case "layout/item_subprofile_0": return com.v18.voot.account.R.layout.item_subprofile;
      case "layout/profile_name_layout_0": return com.v18.voot.account.R.layout.profile_name_layout;
      case "layout/view_account_ksm_0": return com.v18.voot.account.R.layout.view_account_ksm;
      default: return 0;
    }
  }
}
