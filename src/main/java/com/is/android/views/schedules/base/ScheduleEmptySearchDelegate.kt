/*
 * Renders the full-screen placeholder shown when a schedule search has no result: it claims list
 * entries whose type matches, inflates the shared full-screen layout into an ErrorViewHolder and
 * fills it with the text and optional image given to the constructor. Every such entry therefore
 * looks the same whatever its own data.
 */
package com.`is`.android.views.schedules.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.`is`.android.databinding.RecyclerViewFullScreenItemBinding

open class ScheduleEmptySearchDelegate(private val textResource: Int, private val imageDrawable: Int? = null) : ScheduleAdapterDelegate<ScheduleAdapterItem, ErrorViewHolder>() {
    // 15 is the item type of the empty search placeholder
    override fun isForViewType(item: IScheduleAdapterItem, items: MutableList<IScheduleAdapterItem>, position: Int): Boolean =
        items[position] is ScheduleAdapterItem && (items[position] as ScheduleAdapterItem).type == 15

    override fun onCreateViewHolder(parent: ViewGroup): ErrorViewHolder = ErrorViewHolder(
            RecyclerViewFullScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Both image branches set visibility because holders are recycled, and a holder may arrive
     * with an image shown by an earlier bind; the refresh button is always hidden here.
     */
    override fun onBindViewHolder(item: ScheduleAdapterItem, viewHolder: ErrorViewHolder, payloads: List<Any>) = viewHolder
            .run {
                binding.text.setText(textResource)

                if (imageDrawable == null) {
                    binding.image.isGone = true
                } else {
                    binding.image.setImageResource(imageDrawable)
                    binding.image.isVisible = true
                }

                binding.refreshButton.isGone = true
            }

    override fun getSection(item: IScheduleAdapterItem): Int = -1
}
