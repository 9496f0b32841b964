/*
 * Binds LinesAdapterItem entries of type 1 or 2 to LineViewHolder rows inflated from
 * LineItemV2Binding. onBindViewHolder highlights the item's filterText in the line's sname. It
 * then lets the holder bind the rest and attaches the shared click listener to the row.
 */
package com.`is`.android.views.schedules.lines.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.`is`.android.databinding.LineItemV2Binding
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.LineViewHolder
import com.`is`.android.views.schedules.base.MenuClickListener
import com.`is`.android.views.schedules.base.ScheduleAdapterDelegate

class LinesDelegate(
    private val clickListener: View.OnClickListener,
    private val menuClickListener: MenuClickListener? = null
) : ScheduleAdapterDelegate<LinesAdapterItem, LineViewHolder>(){

    /**
     * Checks items[position] rather than item. Any other class or type leaves the row to another
     * delegate.
     */
    override fun isForViewType(item: IScheduleAdapterItem, items: List<IScheduleAdapterItem>, position: Int) =
            (items[position] as? LinesAdapterItem)?.type in listOf(1, 2)

    override fun getSection(item: IScheduleAdapterItem) = 0

    override fun onCreateViewHolder(parent: ViewGroup): LineViewHolder {
        return LineViewHolder(
            LineItemV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),menuClickListener)
    }

    override fun onBindViewHolder(
        item: LinesAdapterItem,
        viewHolder: LineViewHolder,
        payloads: List<Any>
    ) {
        // Items without a line are left unbound, so a recycled holder keeps its previous content
        // and listener.
        val line = item.line ?: return

        with(viewHolder) {
            val filterText = item.filterText
            val lineVal: String = line.sname
            highlightSearchedText(
                filterText,
                lineVal,
                binding.lineName
            )

            bindView(item)
            itemView.setOnClickListener (clickListener)
        }
    }
}
