/*
 * Binds a direction section header: a click handler reporting the item's next departure, direction
 * and line, an optional line icon, and the direction label. hideLineIcon is fixed per holder by
 * its delegate, so it applies to every header that holder shows.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.`is`.android.databinding.NextDeparturesDirectionSectionItemBinding

class NextDepartureDirectionHolder(
    val binding: NextDeparturesDirectionSectionItemBinding,
    private val hideLineIcon: Boolean,
    private val interaction: NextDepartureDirectionSectionInteraction
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: NextDepartureDirectionSectionAdapterItem) {
        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows.
        binding.nextDepartureDirectionSection.setOnClickListener {
            interaction.onItemClicked(item.nextDeparture, item.scheduleDirection, item.line)
        }

        // The icon is built only when a line exists and hiding was not requested; every other case
        // sets GONE, dropping a recycled row's icon.
        if (item.line != null && !hideLineIcon) {
            binding.nextDepartureDirectionSectionLineIcon.build(item.line)
            binding.nextDepartureDirectionSectionLineIcon.visibility = View.VISIBLE
        } else {
            binding.nextDepartureDirectionSectionLineIcon.visibility = View.GONE
        }

        binding.nextDepartureDirectionSectionText.text =
            if (item.scheduleDirection.display.isNullOrEmpty()) item.scheduleDirection.direction else item.scheduleDirection.display
        // The label shows only when display has content; otherwise direction is written into it
        // but the view stays GONE.
        binding.nextDepartureDirectionSectionText.visibility =
            if (item.scheduleDirection.display.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
