/*
 * Renders the full-screen placeholder for the search state of the schedule list: it claims entries
 * whose type matches and inflates the shared full-screen layout into an ErrorViewHolder. It fills
 * that layout with the constructor's text and optional image and hides the refresh button.
 */
package com.`is`.android.views.schedules.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.`is`.android.databinding.RecyclerViewFullScreenItemBinding

open class ScheduleSearchDelegate(private val textResource: Int, private val imageDrawable: Int? = null) : ScheduleAdapterDelegate<ScheduleAdapterItem, ErrorViewHolder>() {
    // 14 is the item type of the search placeholder
    override fun isForViewType(
        item: IScheduleAdapterItem,
        items: MutableList<IScheduleAdapterItem>,
        position: Int
    ): Boolean =
        items[position] is ScheduleAdapterItem && (items[position] as ScheduleAdapterItem).type == 14

    override fun onCreateViewHolder(parent: ViewGroup): ErrorViewHolder = ErrorViewHolder(
        RecyclerViewFullScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(
        item: ScheduleAdapterItem,
        viewHolder: ErrorViewHolder,
        payloads: List<Any>
    ) = viewHolder
        .run {
            binding.text.setText(textResource)

            // Without a drawable the image is hidden, and with one it is set and made visible, so
            // a recycled holder never shows a picture from an earlier bind.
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
