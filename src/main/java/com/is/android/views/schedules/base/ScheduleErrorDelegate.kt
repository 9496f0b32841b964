/*
 * Renders the full-screen error placeholder of the schedule list: it claims entries of its type
 * and inflates the shared full-screen layout. Unlike the text-only placeholders, it takes the
 * message and picture from each item rather than from the constructor. It also shows a refresh
 * button that forwards taps to the optional listener.
 */
package com.`is`.android.views.schedules.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.`is`.android.databinding.RecyclerViewFullScreenItemBinding

open class ScheduleErrorDelegate(private val clickListener: SchedulesErrorClickListener?) : ScheduleAdapterDelegate<ScheduleAdapterItem, ErrorViewHolder>() {
    // 13 is the item type of the error placeholder
    override fun isForViewType(item: IScheduleAdapterItem, items: MutableList<IScheduleAdapterItem>, position: Int): Boolean =
            items[position] is ScheduleAdapterItem && (items[position] as ScheduleAdapterItem).type == 13

    override fun onCreateViewHolder(parent: ViewGroup): ErrorViewHolder = ErrorViewHolder(
            RecyclerViewFullScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(item: ScheduleAdapterItem, viewHolder: ErrorViewHolder, payloads: List<Any>) = viewHolder
            .run {
                item.errorTextRes?.let { binding.text.setText(it) }
                // The image is shown only when the item carries a picture; otherwise it is hidden,
                // so a recycled holder keeps no picture from an earlier bind.
                item.errorImageRes?.let {
                    binding.image.setImageResource(it)
                    binding.image.isVisible = true
                } ?: kotlin.run {
                    binding.image.isGone = true
                }

                clickListener?.let {
                    binding.refreshButton.setOnClickListener { clickListener.onRefreshErrorClicked() }
                }

                binding.refreshButton.isVisible = true
            }

    override fun getSection(item: IScheduleAdapterItem): Int = -1
}
