/*
 * Base for the schedule list adapters. Rows are drawn by the delegates of the manager given to the
 * constructor. The class adds only a wider setItems and two plain holders, one for a filter's
 * result and one for its text; nothing here reads them. It is abstract and implements Filterable
 * without getFilter, so each subclass supplies its own filter.
 */
package com.is.android.views.schedules.base;

import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.List;

/**
 * Adapter of the schedules lists: the shown items, the result of the last search (filteredItems)
 * and the searched text (filterText).
 */
public abstract class ScheduleDelegationAdapter<T extends IScheduleAdapterItem>
        extends ListDelegationAdapter<List<T>> implements Filterable {

    @Nullable
    private List<T> filteredItems;

    @Nullable
    private String filterText;

    public ScheduleDelegationAdapter(@NonNull AdapterDelegatesManager<List<T>> adapterDelegatesManager) {
        super(adapterDelegatesManager);
    }

    /** Shows rows of a subtype of T (the screens keep their loading and prompt rows so). */
    @SuppressWarnings("unchecked")
    public void setItems(@Nullable List<? extends T> items) {
        // The cast only changes the static type. It builds no new list.
        super.setItems((List<T>) items);
    }

    @Nullable
    public List<T> getFilteredItems() {
        return filteredItems;
    }

    public void setFilteredItems(@Nullable List<T> filteredItems) {
        this.filteredItems = filteredItems;
    }

    @Nullable
    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(@Nullable String filterText) {
        this.filterText = filterText;
    }
}
