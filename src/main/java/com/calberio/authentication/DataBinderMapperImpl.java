/*
 * Turns a layout id and its inflated root view into the matching binding class for four layouts.
 * The layout id is first mapped to a local code. The view's tag, set in the layout, must then
 * equal the expected tag string, or an exception reports the tag received. getLayoutId and
 * convertBrIdToString give the reverse lookups, from tag to layout id and from variable id to
 * name. collectDependencies adds the base-adapters mapper so that its bindings are looked up too.
 */
package com.calberio.authentication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.databinding.AuthenticationCreatePhoneFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreateProfileFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationCreateWebFragmentBindingImpl;
import com.calberio.authentication.databinding.AuthenticationWaitingViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module, listed by the app's mapper: it builds the bindings of the
 * registration layouts from their root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because the lookup below returns 0 for a layout it does not hold.
   */
  private static final int LAYOUT_AUTHENTICATIONCREATEPHONEFRAGMENT = 1;

  private static final int LAYOUT_AUTHENTICATIONCREATEPROFILEFRAGMENT = 2;

  private static final int LAYOUT_AUTHENTICATIONCREATEWEBFRAGMENT = 3;

  private static final int LAYOUT_AUTHENTICATIONWAITINGVIEW = 4;

  /**
   * Maps each of the four R.layout ids to its local code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_phone_fragment, LAYOUT_AUTHENTICATIONCREATEPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_profile_fragment, LAYOUT_AUTHENTICATIONCREATEPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_create_web_fragment, LAYOUT_AUTHENTICATIONCREATEWEBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_waiting_view, LAYOUT_AUTHENTICATIONWAITINGVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, so a layout from elsewhere skips the switch
    // and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view inflated without its tag cannot be matched and fails here.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_AUTHENTICATIONCREATEPHONEFRAGMENT: {
          // The tag must match exactly; any other tag, such as one for another layout, is refused
          // with the received tag in the message.
          if ("layout/authentication_create_phone_fragment_0".equals(tag)) {
            return new AuthenticationCreatePhoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_phone_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_AUTHENTICATIONCREATEPROFILEFRAGMENT: {
          if ("layout/authentication_create_profile_fragment_0".equals(tag)) {
            return new AuthenticationCreateProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_profile_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_AUTHENTICATIONCREATEWEBFRAGMENT: {
          if ("layout/authentication_create_web_fragment_0".equals(tag)) {
            return new AuthenticationCreateWebFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_create_web_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_AUTHENTICATIONWAITINGVIEW: {
          if ("layout/authentication_waiting_view_0".equals(tag)) {
            return new AuthenticationWaitingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_waiting_view is invalid. Received: " + tag);
        }
      }
    }
    // Null for any layout id this mapper does not list.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No views means no binding.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: a known tag gives its layout id, while a null or unknown tag gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * For example, 30 gives "viewModel"; an id not in the table gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Filled once, when the class is first used by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.text, "text");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so the two must change
     * together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/authentication_create_phone_fragment_0", R.layout.authentication_create_phone_fragment);
      sKeys.put("layout/authentication_create_profile_fragment_0", R.layout.authentication_create_profile_fragment);
      sKeys.put("layout/authentication_create_web_fragment_0", R.layout.authentication_create_web_fragment);
      sKeys.put("layout/authentication_waiting_view_0", R.layout.authentication_waiting_view);
    }
  }
}
