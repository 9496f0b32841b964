/*
 * Binds one departure time row: destination text, a time view fed with real-time status, info,
 * wait and departure hour, and an optional click listener. Because the interaction is nullable,
 * the same holder serves rows that cannot be clicked.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.databinding.NextDeparturesDirectionTimeItemBinding

class NextDepartureDirectionTimeHolder(
    val binding: NextDeparturesDirectionTimeItemBinding,
    private val interaction: NextDepartureDirectionTimeItemInteraction?
) : RecyclerView.ViewHolder(binding.root) {

    constructor(inflater: LayoutInflater, parent: ViewGroup, interaction: NextDepartureDirectionTimeItemInteraction?) :
            this(NextDeparturesDirectionTimeItemBinding.inflate(inflater, parent, false), interaction)

    fun bindView(item: NextDepartureDirectionTimeAdapterItem) {
        val nextDeparture = item.nextDeparture

        binding.destinationText.text = nextDeparture.destinationdisplay
        // A realtime value for which tryFrom returns null is shown as THEORETIC.
        binding.timeText.setSchedule(
            schedule = RealTimeStatus.tryFrom(nextDeparture.realtime) ?: RealTimeStatus.THEORETIC,
            info = nextDeparture.info,
            departureWait = nextDeparture.departurewait,
            departureHour = nextDeparture.getDepartureHour(binding.timeText.context),
            displayLastMinute = item.isDisplayLastMinutes
        )
        // Without an interaction no listener is ever set; with one, the listener is replaced each
        // bind and reports the current item.
        interaction?.apply {
            binding.nextDepartureDirectionItemItemRoot.setOnClickListener {
                onItemClicked(item.nextDeparture, item.direction, item.line)
            }
        }
    }
}
