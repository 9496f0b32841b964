/*
 * Resolves data binding lookups for the app module: it turns layout ids into bindings, tag strings
 * into layout ids and variable ids into their names, and it lists the library modules' mappers as
 * dependencies. This module registers no layouts of its own, so both binding lookups end with null
 * and tag lookups end with 0, which leaves real bindings to the dependency mappers. Variable names
 * come from a lazily built table that mirrors the BR constants.
 */
package $fr.cityway.maas.leticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to internal indexes, but it is empty, and SparseIntArray.get gives 0 for a
   * missing key, so the tag checks below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root view to inspect, so null is returned before views[0] is
    // read.
    if(views == null || views.length == 0) {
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

  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so 0 is returned both for a null tag and for any tag it does not hold.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    // For example, 15 gives "isLoading", while ids outside 0 to 30 give null because
    // SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added below, one per library module whose layouts this
    // mapper does not cover.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calberio.android.eticketing.DataBinderMapperImpl());
    result.add(new com.calberio.android.mticket.qrcode.DataBinderMapperImpl());
    result.add(new com.calberio.authentication.DataBinderMapperImpl());
    result.add(new com.calberio.core.DataBinderMapperImpl());
    result.add(new com.calberio.maas.DataBinderMapperImpl());
    result.add(new com.calberio.route.DataBinderMapperImpl());
    result.add(new com.calberio.sdk.DataBinderMapperImpl());
    result.add(new com.calberio.search.DataBinderMapperImpl());
    result.add(new com.is.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is filled only on first use, and capacity 31 fits ids 0 to
   * 30 from BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottomButtonCallback");
      sKeys.put(2, "callback");
      sKeys.put(3, "card");
      sKeys.put(4, "contract");
      sKeys.put(5, "contractRemainingTime");
      sKeys.put(6, "creditCardAdapter");
      sKeys.put(7, "creditCardModelView");
      sKeys.put(8, "creditCardselected");
      sKeys.put(9, "currentContract");
      sKeys.put(10, "data");
      sKeys.put(11, "displayOneClick");
      sKeys.put(12, "fields");
      sKeys.put(13, "handler");
      sKeys.put(14, "hideWhenWebLogin");
      sKeys.put(15, "isLoading");
      sKeys.put(16, "item");
      sKeys.put(17, "listSeparator");
      sKeys.put(18, "listener");
      sKeys.put(19, "liveService");
      sKeys.put(20, "mapViewModel");
      sKeys.put(21, "mustHide");
      sKeys.put(22, "otherPaymentMeansSelected");
      sKeys.put(23, "product");
      sKeys.put(24, "resumeProductAdapter");
      sKeys.put(25, "schedule");
      sKeys.put(26, "text");
      sKeys.put(27, "ticketError");
      sKeys.put(28, "ticketSelectCallback");
      sKeys.put(29, "validation");
      sKeys.put(30, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
