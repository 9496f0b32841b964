/*
 * Holds the line items of a schedule list and narrows them by search text through LinesFilter.
 * setLines stores and shows a full list, copying it to allLines when asked. setFilteredData then
 * picks what to show from the filter result and filterText: it restores the stored list on an
 * empty query or lets ILinesView show an empty-search state.
 */
package com.`is`.android.views.schedules.lines.v2

import android.content.Context
import android.text.TextUtils
import android.widget.Filter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleDelegationAdapter
import com.`is`.android.views.schedules.stops.v2.StopsAdapterItem
import kotlin.reflect.KClass

class LinesAdapter<T : IScheduleAdapterItem>(
    adapterDelegatesManager: AdapterDelegatesManager<List<T>>,
    private val ILinesView: ILinesView,
    context: Context
) : ScheduleDelegationAdapter<T>(adapterDelegatesManager) {

        /**
         * Read once. When true, an empty query shows the empty-search state instead of restoring
         * the list.
         */
        private val isRemoteStopAreas = NetworkIds.isRemoteStopAreas(context)
        val lines: List<T>
            get() = linesAdapterItems
        private var linesAdapterItems: List<T> = ArrayList()
        private val linesFilter: LinesFilter = LinesFilter(this, ILinesView)
        /**
         * Changed only when setLines gets retainLines = true, so it can lag behind lines.
         */
        var allLines = listOf<T>()
            private set

    /**
     * Returns null when position is out of range or no items are set.
     */
    fun getItem(position: Int): IScheduleAdapterItem? = items?.getOrNull(position)

    override fun getFilter(): Filter {
        return linesFilter
    }

    fun setLines(items: List<T>, retainLines: Boolean = false) {
        linesAdapterItems = items
        if (retainLines) {
            allLines = items
        }
        this.items = items
        notifyDataSetChanged()
    }

    fun setFilteredData(linesAdapterItems: List<T>) {
        filteredItems = linesAdapterItems

        when {
            TextUtils.isEmpty(filterText) && isRemoteStopAreas -> {
                ILinesView.showEmptySearch()
            }
            TextUtils.isEmpty(filterText) -> {
                // No lines set yet: keep the items already displayed
                if (this.linesAdapterItems.isEmpty() && items.orEmpty().isNotEmpty()) {
                    items = items
                } else {
                    items = linesAdapterItems
                }
            }
            // An empty result goes to the else branch, which keeps the shown items and only tells
            // the view.
            !filteredItems.isNullOrEmpty() -> items = filteredItems
            else -> ILinesView.showEmptySearchResults()
        }
    }

    fun getItemCount(itemType: Int): Int = items.orEmpty().filter { it is LinesAdapterItem && it.type == itemType }.size

    fun itemsSrc(itemType: Int) = items.orEmpty().filter{
        // itemClass is always LinesAdapterItem::class, so only LinesAdapterItem entries of the
        // given type are kept.
        val itemClass: KClass<*> = LinesAdapterItem::class
        when (itemClass) {
            LinesAdapterItem::class -> (it as? LinesAdapterItem)?.type == itemType
            StopsAdapterItem::class -> (it as? StopsAdapterItem)?.type == itemType
            ScheduleAdapterItem::class -> (it as? ScheduleAdapterItem)?.type == itemType
            else -> false
        }
    }

}
