/*
 * Renders the loading placeholder of the schedule list: it claims entries of its type and inflates
 * the loading layout, which needs no per-item data, so binding leaves the view as inflated.
 */
package com.`is`.android.views.schedules.base

import android.view.LayoutInflater
import android.view.ViewGroup

import com.`is`.android.databinding.RecyclerViewLoadingItemBinding

class ScheduleLoadingDelegate : ScheduleAdapterDelegate<ScheduleAdapterItem, LoadingViewHolder>() {
    // 12 is the item type of the loading placeholder
    override fun isForViewType(item: IScheduleAdapterItem, items: MutableList<IScheduleAdapterItem>, position: Int): Boolean =
            items[position] is ScheduleAdapterItem && (items[position] as ScheduleAdapterItem).type == 12

    override fun onCreateViewHolder(parent: ViewGroup): LoadingViewHolder = LoadingViewHolder(
            RecyclerViewLoadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Returns -1 whatever the item, as the other placeholder delegates do.
     */
    override fun getSection(item: IScheduleAdapterItem): Int = -1

    override fun onBindViewHolder(item: ScheduleAdapterItem, viewHolder: LoadingViewHolder, payloads: List<Any>) {
        // Nothing to do here
    }
}
