/*
 * Builds data-binding objects for four search list-item layouts. It turns a global layout resource
 * id into a small local number, checks the root view's tag against the expected layout tag, and
 * constructs the matching binding class. Unknown ids yield null, and collectDependencies supplies
 * the mappers of three other modules so the binding runtime can try those instead. getLayoutId and
 * convertBrIdToString are reverse lookups, from tag to layout id and from property id to name.
 */
package com.calberio.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.search.databinding.SearchItemHeaderBindingImpl;
import com.calberio.search.databinding.SearchItemNoResultsBindingImpl;
import com.calberio.search.databinding.SearchItemPlaceBindingImpl;
import com.calberio.search.databinding.SearchItemUserPositionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for missing keys, so 0 means "not this module" and the local
   * numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  private static final int LAYOUT_SEARCHITEMHEADER = 1;

  private static final int LAYOUT_SEARCHITEMNORESULTS = 2;

  private static final int LAYOUT_SEARCHITEMPLACE = 3;

  private static final int LAYOUT_SEARCHITEMUSERPOSITION = 4;

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_header, LAYOUT_SEARCHITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_no_results, LAYOUT_SEARCHITEMNORESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_place, LAYOUT_SEARCHITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_item_user_position, LAYOUT_SEARCHITEMUSERPOSITION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.search_item_place maps to 3, while a layout from another module maps
    // to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag is an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHITEMHEADER: {
          // The tag must match exactly; a known layout with any other tag throws instead of
          // returning null.
          if ("layout/search_item_header_0".equals(tag)) {
            return new SearchItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMNORESULTS: {
          if ("layout/search_item_no_results_0".equals(tag)) {
            return new SearchItemNoResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_no_results is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMPLACE: {
          if ("layout/search_item_place_0".equals(tag)) {
            return new SearchItemPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEMUSERPOSITION: {
          if ("layout/search_item_user_position_0".equals(tag)) {
            return new SearchItemUserPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item_user_position is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases here, so a multi-root layout always ends in null once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same no-match value the layout table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
      // checks.
      sKeys.put("layout/search_item_header_0", com.calberio.search.R.layout.search_item_header);
      sKeys.put("layout/search_item_no_results_0", com.calberio.search.R.layout.search_item_no_results);
      sKeys.put("layout/search_item_place_0", com.calberio.search.R.layout.search_item_place);
      sKeys.put("layout/search_item_user_position_0", com.calberio.search.R.layout.search_item_user_position);
    }
  }
}
