/*
 * Resolves layout resource ids and view tags to binding classes for the home module. getDataBinder
 * translates a resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local id, checks the root
 * view's tag against the expected "layout/<name>_0" string and constructs the matching Impl.
 * getLayoutId performs the reverse lookup from tag to resource id. collectDependencies lists the
 * mappers of five other modules to consult as well, and convertBrIdToString names the two BR
 * variable ids.
 */
package com.v18.voot.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.v18.voot.home.databinding.CarouselCardViewBindingImpl;
import com.v18.voot.home.databinding.FragmentHomeBindingImpl;
import com.v18.voot.home.databinding.ItemChannelCardviewBindingImpl;
import com.v18.voot.home.databinding.ProgramInfoCardBindingImpl;
import com.v18.voot.home.databinding.RecentSearchCardBindingImpl;
import com.v18.voot.home.databinding.SeasonCardViewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for an unknown key, so 0 can mean not
   * found.
   */
  private static final int LAYOUT_CAROUSELCARDVIEW = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_ITEMCHANNELCARDVIEW = 3;

  private static final int LAYOUT_PROGRAMINFOCARD = 4;

  private static final int LAYOUT_RECENTSEARCHCARD = 5;

  private static final int LAYOUT_SEASONCARDVIEW = 6;

  /**
   * Resource id to local id, filled once in the static block with the six layouts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.home.R.layout.carousel_card_view, LAYOUT_CAROUSELCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.home.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.home.R.layout.item_channel_cardview, LAYOUT_ITEMCHANNELCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.home.R.layout.program_info_card, LAYOUT_PROGRAMINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.home.R.layout.recent_search_card, LAYOUT_RECENTSEARCHCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.v18.voot.home.R.layout.season_card_view, LAYOUT_SEASONCARDVIEW);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout from another module gets 0 here and skips to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag identifies the layout variant, so a root without one is rejected.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CAROUSELCARDVIEW: {
          // Only the _0 variant of each layout is known; for example, a carousel root tagged
          // "layout/carousel_card_view_1" falls to the IllegalArgumentException below. Every case
          // either returns a binding or throws, so the final return is reached only for unknown
          // layouts.
          if ("layout/carousel_card_view_0".equals(tag)) {
            return new CarouselCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_card_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELCARDVIEW: {
          if ("layout/item_channel_cardview_0".equals(tag)) {
            return new ItemChannelCardviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_cardview is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMINFOCARD: {
          if ("layout/program_info_card_0".equals(tag)) {
            return new ProgramInfoCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTSEARCHCARD: {
          if ("layout/recent_search_card_0".equals(tag)) {
            return new RecentSearchCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_search_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SEASONCARDVIEW: {
          if ("layout/season_card_view_0".equals(tag)) {
            return new SeasonCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for season_card_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null before any lookup, avoiding an index error on views[0].
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For known layouts only the first view's tag is checked; no case constructs a binding here,
    // so the method returns null even when the tag is present.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added: the library base adapters plus account, common,
    // core and playback.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.v18.voot.account.DataBinderMapperImpl());
    result.add(new com.v18.voot.common.DataBinderMapperImpl());
    result.add(new com.v18.voot.core.DataBinderMapperImpl());
    result.add(new com.v18.voot.playback.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in BR_KEYS.
    return BR_KEYS.get(localId);
  }

  /** Names of the binding variable ids in {@link BR}. */
  private static final android.util.SparseArray<String> BR_KEYS = new android.util.SparseArray<>(2);

  static {
    // Two entries: the _all id and the homeFragment variable set through
    // FragmentHomeBinding.setHomeFragment.
    BR_KEYS.put(BR._all, "_all");
    BR_KEYS.put(BR.homeFragment, "homeFragment");
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag, because a switch on a null String would
    // throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/carousel_card_view_0": return com.v18.voot.home.R.layout.carousel_card_view;
      case "layout/fragment_home_0": return com.v18.voot.home.R.layout.fragment_home;
      case "layout/item_channel_cardview_0": return com.v18.voot.home.R.layout.item_channel_cardview;
      case "layout/program_info_card_0": return com.v18.voot.home.R.layout.program_info_card;
      case "layout/recent_search_card_0": return com.v18.voot.home.R.layout.recent_search_card;
      case "layout/season_card_view_0": return com.v18.voot.home.R.layout.season_card_view;
      default: return 0;
    }
  }
}
