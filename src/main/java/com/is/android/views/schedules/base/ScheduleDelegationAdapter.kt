package com.`is`.android.views.schedules.base

import android.widget.Filterable
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Adapter of the schedules lists: the shown [items], the result of the last search
 * ([filteredItems]) and the searched text ([filterText]).
 */
abstract class ScheduleDelegationAdapter<T : IScheduleAdapterItem>(
    adapterDelegatesManager: AdapterDelegatesManager<List<T>>
) : ListDelegationAdapter<List<T>>(adapterDelegatesManager), Filterable {

    var filteredItems: List<T>? = null

    var filterText: String? = null
}
