/*
 * Shows locality items in a schedule list and narrows them by search text through
 * LocalitiesFilter. setFilteredData receives the filter result and saves the list being searched
 * on its first call. It then restores that list, shows the result, or asks ILocalitiesView for an
 * empty-search or no-results state. itemsSrc and getItem read the shown items.
 */
package com.`is`.android.views.schedules.localities

import android.content.Context
import android.text.TextUtils
import android.widget.Filter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleDelegationAdapter
import com.`is`.android.views.schedules.lines.v2.LinesAdapterItem
import com.`is`.android.views.schedules.stops.v2.StopsAdapterItem
import kotlin.reflect.KClass

class LocalitiesAdapter<T : IScheduleAdapterItem>(
        adapterDelegatesManager: AdapterDelegatesManager<List<T>>,
        private val stopsView: ILocalitiesView,
        context: Context
) : ScheduleDelegationAdapter<T>(adapterDelegatesManager) {

    private val localitiesFilter: LocalitiesFilter = LocalitiesFilter(this, context)
    /**
     * Set only by the first setFilteredData call while it is empty, so later changes to items are
     * not captured.
     */
    private var localityAdapterItems: List<T> = ArrayList()
    /**
     * When true, an empty query shows the empty-search state and leaves the shown list unchanged.
     */
    private val isRemoteStopAreas = NetworkIds.isRemoteStopAreas(context)

    fun setFilteredData(localities: List<T>) {
        filteredItems = localities
        // The first search keeps the list it searched, to show it again once the query is cleared.
        if (localityAdapterItems.isEmpty()) localityAdapterItems = items.orEmpty()

        when {
            TextUtils.isEmpty(filterText) && isRemoteStopAreas -> {
                stopsView.showEmptySearch()
            }
            TextUtils.isEmpty(filterText) -> {
                // An empty query shows again the list that was searched.
                items = localityAdapterItems
            }
            !filteredItems.isNullOrEmpty() -> {
                items = filteredItems
            }
            else -> {
                // items keep their previous value here, so the last shown list stays visible.
                stopsView.showEmptySearchResults()
            }
        }
    }

    fun getItem(position: Int) = items.orEmpty().getOrNull(position)

    override fun getFilter(): Filter = localitiesFilter

    fun itemsSrc(itemType: Int) = items.orEmpty().filter{
        // itemClass is the runtime class of the item, which selects how its type is read.
        val itemClass: KClass<*> = it::class
        when (itemClass) {
            LinesAdapterItem::class -> (it as? LinesAdapterItem)?.type == itemType
            StopsAdapterItem::class -> (it as? StopsAdapterItem)?.type == itemType
            // A LocalitiesAdapterItem's class is LocalitiesAdapterItem, not ScheduleAdapterItem,
            // so it matches no branch and is dropped.
            ScheduleAdapterItem::class -> (it as? ScheduleAdapterItem)?.type == itemType
            else -> false
        }
    }


}
