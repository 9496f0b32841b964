/*
 * Shows a list of stops with a full list and a filtered view of it. setStopsAdapterItems keeps the
 * complete list. The StopsFilter built from this adapter sends its results back through
 * setFilteredData, which shows either the matches, the complete list again or an empty state on
 * IStopsView. Keeping the full list separately is what lets an empty query bring every stop back.
 */
package com.`is`.android.views.schedules.stops.v2

import android.content.Context
import android.text.TextUtils
import android.widget.Filter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleDelegationAdapter
import com.`is`.android.views.schedules.lines.v2.LinesAdapterItem

import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

class StopsAdapter<T : IScheduleAdapterItem>(
        adapterDelegatesManager: AdapterDelegatesManager<List<T>>,
        private val stopsView: IStopsView,
        context: Context,
        scope: CoroutineScope
) : ScheduleDelegationAdapter<T>(adapterDelegatesManager) {

    private val stopsFilter = StopsFilter(this, context, scope)
    private var stopsAdapterItems: List<T> = ArrayList()
    /**
     * Read once at construction, so a later change to this setting only takes effect in a new
     * adapter.
     */
    private val isRemoteStopAreas = NetworkIds.isRemoteStopAreas(context)

    override fun getFilter(): Filter {
        return stopsFilter
    }

    /**
     * Stores the complete list apart from the displayed one, so setFilteredData can restore it
     * when the query is cleared.
     */
    fun setStopsAdapterItems(items: List<T>) {
        stopsAdapterItems = items
        setItems(items)
    }

    fun getStops(): List<T> {
        return stopsAdapterItems
    }

    fun setFilteredData(stopAreas: List<T>) {
        setFilteredItems(stopAreas)
        // Branch order matters. With an empty query on remote stop areas, the search prompt is
        // always shown, even when stops are loaded. Otherwise an empty query restores the stored
        // list, or keeps the displayed items if nothing was stored.
        when {
            TextUtils.isEmpty(filterText) && isRemoteStopAreas -> {
                stopsView.showEmptySearch()
            }
            TextUtils.isEmpty(filterText) -> {
                if (stopsAdapterItems.isEmpty() && (items ?: listOf()).isNotEmpty()) {
                    setItems(items)
                } else {
                    setItems(stopsAdapterItems)
                }
            }
            // A query with no matches shows the empty-results view and leaves the displayed items
            // unchanged.
            filteredItems != null && filteredItems!!.isNotEmpty() -> setItems(filteredItems)
            else -> stopsView.showEmptySearchResults()
        }
    }

    fun getItem(position: Int): IScheduleAdapterItem? {
        val size = (items ?: listOf()).size
        // Positions outside the list return null. With 3 items, both -1 and 3 return null.
        return if (position < 0 || position > size - 1) {
            null
        } else (items ?: listOf<T>())[position]
    }

    // Collects the current items of the given type that match the StopsAdapterItem class
    fun itemsSrc(itemType: Int): List<T> {
        return ArrayList<IScheduleAdapterItem>().apply {
            (items ?: listOf()).forEach {
                when (StopsAdapterItem::class as KClass<*>) {
                    LinesAdapterItem::class -> {
                        if (it is LinesAdapterItem && it.type == itemType) {
                            add(it)
                        }
                    }
                    StopsAdapterItem::class -> {
                        if (it is StopsAdapterItem && it.type == itemType) {
                            add(it)
                        }
                    }
                    ScheduleAdapterItem::class -> {
                        if (it is ScheduleAdapterItem && it.type == itemType) {
                            add(it)
                        }
                    }
                }
            }
        } as List<T>
    }


}
