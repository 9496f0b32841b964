/*
 * Connects data binding to this module: it resolves layouts and tags, turns property ids back into
 * names, and lists the mappers of other modules. The module's own layout tables are empty, so it
 * never creates a binding itself; the dependency list does that work.
 */
package com.calberio.android.mticket.qrcode;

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
     * SparseIntArray.get returns 0 for an absent key, and this table has no entries, so every
     * lookup here gives 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The tag check applies only to layouts that have a positive entry; with a lookup of 0,
        // the method returns null, meaning this mapper has no binding for that layout.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays skip the check before views[0] is read, so they also return null.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the value for no layout.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            // The null check is needed because unboxing a missing Integer would throw
            // NullPointerException.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    public String convertBrIdToString(int localId) {
        // Ids outside 0 to 30, for example 31, have no entry, and the method returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    public List<DataBinderMapper> collectDependencies() {
        // Five mappers, one per module, are created in a new list on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calberio.android.eticketing.DataBinderMapperImpl());
        result.add(new com.calberio.core.DataBinderMapperImpl());
        result.add(new com.calberio.model.eticketing.DataBinderMapperImpl());
        result.add(new com.calberio.sdk.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * The capacity of 31 matches ids 0 to 30; each entry mirrors a BR constant, so 4 maps to
         * "contract".
         */
        static final SparseArray<String> sKeys = new SparseArray<>(31);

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
        /**
         * The map is empty, so getLayoutId returns 0 for every non-null tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);

        private InnerLayoutIdLookup() {
        }
    }
}
