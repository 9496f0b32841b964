/*
 * Binds LocalitiesAdapterItem entries of type 5 or 6 to LocalityViewHolder rows inflated from
 * SchedulesLocalityItemBinding, passing the optional menu listener to each holder. Binding is left
 * to the holder's bindView, and every bound row gets the same click listener.
 */
package com.`is`.android.views.schedules.localities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.`is`.android.databinding.SchedulesLocalityItemBinding
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.LocalityViewHolder
import com.`is`.android.views.schedules.base.MenuClickListener
import com.`is`.android.views.schedules.base.ScheduleAdapterDelegate

class LocalitiesDelegate(
    private val clickListener: View.OnClickListener,
    private val menuClickListener: MenuClickListener? = null
) : ScheduleAdapterDelegate<LocalitiesAdapterItem, LocalityViewHolder>() {

    /**
     * Looks at items[position]. Other classes or types go to another delegate.
     */
    override fun isForViewType(item: IScheduleAdapterItem, items: List<IScheduleAdapterItem>, position: Int) =
        (items[position] as? LocalitiesAdapterItem)?.type in listOf(5, 6)

    override fun getSection(item: IScheduleAdapterItem) = 0

    override fun onCreateViewHolder(parent: ViewGroup): LocalityViewHolder {
        return LocalityViewHolder(
                SchedulesLocalityItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                ),
                menuClickListener
        )
    }

    override fun onBindViewHolder(item: LocalitiesAdapterItem, viewHolder: LocalityViewHolder, payloads: List<Any>) {
        with(viewHolder) {
            bindView(item)
            // Set on each bind, replacing any listener a recycled row had.
            itemView.setOnClickListener(clickListener)
        }
    }
}
