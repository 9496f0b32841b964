/*
 * Renders section headings in the schedule list: it claims entries of the title type, inflates the
 * section-title layout and writes the item's title string into it.
 */
package com.`is`.android.views.schedules.base

import android.view.LayoutInflater
import android.view.ViewGroup

import com.`is`.android.databinding.SchedulesLinesSectionTitleItemBinding

class ScheduleTitleSectionDelegate : ScheduleAdapterDelegate<ScheduleAdapterItem, TitleSectionViewHolder>() {
    // 10 is the item type of a section title
    override fun isForViewType(item: IScheduleAdapterItem, items: MutableList<IScheduleAdapterItem>, position: Int): Boolean =
        items[position] is ScheduleAdapterItem && (items[position] as ScheduleAdapterItem).type == 10

    override fun onCreateViewHolder(parent: ViewGroup): TitleSectionViewHolder = TitleSectionViewHolder(
        SchedulesLinesSectionTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(item: ScheduleAdapterItem, viewHolder: TitleSectionViewHolder, payloads: List<Any>) {
        // The title is stored as a string resource id and resolved through the item view's
        // context; when the item has no id, the text is left unchanged.
        item.titleRes
            ?.let { viewHolder.binding.textSectionName.text = viewHolder.itemView.context.getString(it) }
    }

    override fun getSection(item: IScheduleAdapterItem): Int = -1
}
