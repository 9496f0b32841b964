/*
 * Draws stop rows of types 3 and 4. isForViewType claims those rows, onCreateViewHolder inflates
 * the row with the optional menu listener, and onBindViewHolder highlights the query in the stop
 * name before binding the holder and attaching one shared click listener.
 */
package com.`is`.android.views.schedules.stops.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.`is`.android.databinding.SchedulesStopsItemV2Binding
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.MenuClickListener
import com.`is`.android.views.schedules.base.ScheduleAdapterDelegate
import com.`is`.android.views.schedules.base.StopAreaViewHolder

class StopsDelegate(
        private val clickListener: View.OnClickListener,
        private val menuClickListener: MenuClickListener? = null
) : ScheduleAdapterDelegate<StopsAdapterItem, StopAreaViewHolder>() {

    override fun isForViewType(item: IScheduleAdapterItem, items: List<IScheduleAdapterItem>, position: Int): Boolean {
        // Tests the element at position in items, not the item argument. Any other class or type
        // leaves the row to another delegate.
        val stopsAdapterItem = items[position] as? StopsAdapterItem
        return stopsAdapterItem != null && (stopsAdapterItem.type == 3 || stopsAdapterItem.type == 4)
    }

    override fun onCreateViewHolder(parent: ViewGroup): StopAreaViewHolder {
        return StopAreaViewHolder(SchedulesStopsItemV2Binding.inflate(LayoutInflater.from(parent.context), parent, false), menuClickListener)
    }

    override fun onBindViewHolder(item: StopsAdapterItem, viewHolder: StopAreaViewHolder, payloads: List<Any>) {
        // Items without a stop area are not bound at all, so a recycled holder keeps its earlier
        // content and listener.
        val stopArea = item.stopArea ?: return
        val filterText = item.filterText
        val name = stopArea.name
        highlightSearchedText(filterText, name, viewHolder.binding.name)

        viewHolder.bindView(item)
        viewHolder.itemView.setOnClickListener(clickListener)
    }
    
    override fun getSection(item: IScheduleAdapterItem): Int = 0

}
