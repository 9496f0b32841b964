/*
 * Turns Android layouts and their root view tags into generated binding objects for six layouts,
 * and names three other mappers to consult through collectDependencies. getDataBinder converts a
 * layout resource id into a private index from 1 to 6 with INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the view's tag string before building the matching binding class. getLayoutId works the
 * other way, from tag to resource id, and convertBrIdToString turns a property id into a name. All
 * lookup tables are static, filled once in static initializers and only read afterwards.
 */
package com.calberio.maas;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.maas.databinding.CarSharingFormStartEndDatesHeaderBindingImpl;
import com.calberio.maas.databinding.CodeValidationFragmentBindingImpl;
import com.calberio.maas.databinding.FormFragmentBindingImpl;
import com.calberio.maas.databinding.HomeBottomSheetItemBookingBindingImpl;
import com.calberio.maas.databinding.RideSharingDateHeaderBindingImpl;
import com.calberio.maas.databinding.ServicesFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These private indexes start at 1 because 0 means "not found" in the lookup below. The static
   * block writes the same numbers as literals, so the constants and the literals must stay in
   * step.
   */
  private static final int LAYOUT_CARSHARINGFORMSTARTENDDATESHEADER = 1;
  
  private static final int LAYOUT_CODEVALIDATIONFRAGMENT = 2;
  
  private static final int LAYOUT_FORMFRAGMENT = 3;
  
  private static final int LAYOUT_HOMEBOTTOMSHEETITEMBOOKING = 4;
  
  private static final int LAYOUT_RIDESHARINGDATEHEADER = 5;
  
  private static final int LAYOUT_SERVICESFRAGMENT = 6;
  
  /**
   * SparseIntArray.get returns 0 for a key that is missing, so any layout outside these six maps
   * to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_sharing_form_start_end_dates_header, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.code_validation_fragment, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_fragment, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_sheet_item_booking, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_sharing_date_header, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.services_fragment, 6);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The parameter is reused to hold the private index. For example, R.layout.form_fragment
    // becomes 3, while an unknown resource id becomes 0 and ends in return null.
    layoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (layoutId > 0) {
      Object tag = view.getTag();
      // A layout that is one of the six but has no tag is an error and throws, rather than
      // returning null.
      if (tag == null)
        throw new RuntimeException("view must have a tag"); 
      switch (layoutId) {
        // The lookup only yields 0 to 6, and 0 is excluded above, so this branch is never taken.
        default:
          return null;
        case 6:
          // The tag must match exactly. Any other string, such as the tag of another layout,
          // throws an IllegalArgumentException that quotes the tag received.
          if ("layout/services_fragment_0".equals(tag))
            return new ServicesFragmentBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for services_fragment is invalid. Received: " + tag);
        case 5:
          if ("layout/ride_sharing_date_header_0".equals(tag))
            return new RideSharingDateHeaderBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for ride_sharing_date_header is invalid. Received: " + tag);
        case 4:
          if ("layout/home_bottom_sheet_item_booking_0".equals(tag))
            return new HomeBottomSheetItemBookingBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for home_bottom_sheet_item_booking is invalid. Received: " + tag);
        case 3:
          if ("layout/form_fragment_0".equals(tag))
            return new FormFragmentBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for form_fragment is invalid. Received: " + tag);
        case 2:
          if ("layout/code_validation_fragment_0".equals(tag))
            return new CodeValidationFragmentBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for code_validation_fragment is invalid. Received: " + tag);
        // Case 1 leaves the switch, and its tag check follows the switch, using the same pattern
        // as the other cases.
        case 1:
          break;
      } 
      if ("layout/car_sharing_form_start_end_dates_header_0".equals(tag))
        return new CarSharingFormStartEndDatesHeaderBindingImpl(component, view); 
      throw new IllegalArgumentException("The tag for car_sharing_form_start_end_dates_header is invalid. Received: " + tag);
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For an array of root views, only the first view's tag is checked, and only for one of the
    // six layouts. Every path then returns null.
    if (views != null && views.length != 0) {
      if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && 
        views[0].getTag() == null)
        throw new RuntimeException("view must have a tag"); 
      return null;
    } 
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag that is not in the table.
    if (tag == null)
      return 0; 
    Integer integer = InnerLayoutIdLookup.sKeys.get(tag);
    return (integer != null) ? integer.intValue() : 0;
  }
  
  @Override
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an id that has no entry, such as 11 or higher.
    return InnerBrLookup.sKeys.get(brId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. The list keeps the order of the add
    // calls.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.calberio.core.DataBinderMapperImpl());
    arrayList.add(new com.calberio.sdk.DataBinderMapperImpl());
    return arrayList;
  }
  
  /**
   * As a nested static class, this table is built only when convertBrIdToString first reads it. It
   * holds ids 0 to 10 for eleven names in ASCII order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<>(11);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "fields");
      sKeys.put(3, "hideWhenWebLogin");
      sKeys.put(4, "item");
      sKeys.put(5, "listener");
      sKeys.put(6, "liveService");
      sKeys.put(7, "mapViewModel");
      sKeys.put(8, "mustHide");
      sKeys.put(9, "schedule");
      sKeys.put(10, "viewModel");
    }
  }
  
  /**
   * This is the inverse of the tag strings checked in getDataBinder, and it is built on the first
   * call to getLayoutId. Each tag maps to the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>(6);
    
    static {
      sKeys.put("layout/car_sharing_form_start_end_dates_header_0", Integer.valueOf(R.layout.car_sharing_form_start_end_dates_header));
      sKeys.put("layout/code_validation_fragment_0", Integer.valueOf(R.layout.code_validation_fragment));
      sKeys.put("layout/form_fragment_0", Integer.valueOf(R.layout.form_fragment));
      sKeys.put("layout/home_bottom_sheet_item_booking_0", Integer.valueOf(R.layout.home_bottom_sheet_item_booking));
      sKeys.put("layout/ride_sharing_date_header_0", Integer.valueOf(R.layout.ride_sharing_date_header));
      sKeys.put("layout/services_fragment_0", Integer.valueOf(R.layout.services_fragment));
    }
  }
}
