/*
 * Data-binding lookup for four layouts. getDataBinder turns a layout id and its inflated root view
 * into the matching binding class, and getLayoutId maps a root tag back to its layout id. Each
 * layout's root carries a tag of the form layout/<name>_0, which must match the requested layout
 * or the lookup throws. The array form and the id-name lookup return null here, and the base
 * adapters mapper is declared as the only dependency.
 */
package com.is.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.is.android.databinding.KickscooterStationAvailableItemBindingImpl;
import com.is.android.databinding.KickscooterStationUnavailableItemBindingImpl;
import com.is.android.databinding.LoadingLayoutBindingImpl;
import com.is.android.databinding.ThematicMapFragmentBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of this module, listed by the app's mapper. It maps the layouts whose
 * binding classes are built (each one built later gets its layout id here, as the other modules'
 * mappers do).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read from the root view, so a view inflated from another layout, or one whose tag
    // was changed, fails the checks below.
    Object tag = view.getTag();
    if (layoutId == R.layout.kickscooter_station_available_item) {
      if ("layout/kickscooter_station_available_item_0".equals(tag))
        return new KickscooterStationAvailableItemBindingImpl(component, view);
      throw new IllegalArgumentException("The tag for kickscooter_station_available_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.kickscooter_station_unavailable_item) {
      if ("layout/kickscooter_station_unavailable_item_0".equals(tag))
        return new KickscooterStationUnavailableItemBindingImpl(component, view);
      throw new IllegalArgumentException("The tag for kickscooter_station_unavailable_item is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.thematic_map_fragment) {
      if ("layout/thematic_map_fragment_0".equals(tag))
        return new ThematicMapFragmentBindingImpl(component, view);
      throw new IllegalArgumentException("The tag for thematic_map_fragment is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.loading_layout) {
      if ("layout/loading_layout_0".equals(tag))
        return new LoadingLayoutBindingImpl(component, view);
      throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
    }
    // A layout id not listed here returns null, leaving that layout to the other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is bound from several root views, so the array form always returns
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/kickscooter_station_available_item_0".equals(tag)) return R.layout.kickscooter_station_available_item;
    if ("layout/kickscooter_station_unavailable_item_0".equals(tag)) return R.layout.kickscooter_station_unavailable_item;
    if ("layout/thematic_map_fragment_0".equals(tag)) return R.layout.thematic_map_fragment;
    if ("layout/loading_layout_0".equals(tag)) return R.layout.loading_layout;
    // 0 marks a tag that belongs to none of these layouts.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the single dependency, hence the list capacity of one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
