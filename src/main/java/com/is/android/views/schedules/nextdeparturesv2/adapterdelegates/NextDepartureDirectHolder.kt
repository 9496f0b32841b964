/*
 * Fills one direct next-departure row from item.schedulesDirect.time: an optional vehicle journey
 * name, the destination, and a time view fed with real-time status, info, wait and departure hour.
 * The binding is inflated once per holder and reused on every bind.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.databinding.NextDeparturesDirectItemBinding

class NextDepartureDirectHolder(val binding: NextDeparturesDirectItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * attachToParent is false because the RecyclerView attaches the row itself.
     */
    constructor(inflater:LayoutInflater, parent: ViewGroup) : this(NextDeparturesDirectItemBinding.inflate(inflater, parent, false))

    fun bindView(item: NextDepartureDirectAdapterItem) {
        val time = item.schedulesDirect.time
        time.vehiclejourneyname.let {
            // Both branches set visibility, so a recycled row never shows an earlier item's name
            // when the new one is null or empty.
            if (!it.isNullOrEmpty()) {
                binding.vehicleJourneyNameText.visibility = View.VISIBLE
                binding.vehicleJourneyNameText.text = time.vehiclejourneyname
            } else {
                binding.vehicleJourneyNameText.visibility = View.GONE
            }
        }

        binding.destinationText.text = time.destinationdisplay
        // INVISIBLE rather than GONE keeps the destination's space when it is null; an empty
        // string still counts as visible.
        binding.destinationText.visibility = if (time.destinationdisplay == null) View.INVISIBLE else View.VISIBLE

        // Any realtime value for which tryFrom returns null is shown as THEORETIC.
        binding.timeText.setSchedule(
            schedule = RealTimeStatus.tryFrom(time.realtime) ?: RealTimeStatus.THEORETIC,
            info = time.info,
            departureWait = time.departurewait,
            departureHour = time.getDepartureHour(binding.timeText.context),
            displayLastMinute = item.isDisplayLastMinutes
        )
    }
}
