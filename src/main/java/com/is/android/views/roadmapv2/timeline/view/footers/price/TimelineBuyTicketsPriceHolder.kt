/*
 * View holder that inflates the buy-tickets footer layout and wires its button to a parameterless
 * callback once, at creation, so rebinding the holder to another item never changes what a click
 * does.
 */
package com.`is`.android.views.roadmapv2.timeline.view.footers.price

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.`is`.android.R

class TimelineBuyTicketsPriceHolder(
    parent: ViewGroup, private val onBuyTitleClickListener: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.roadmap_v2_timeline_footer_item_buy_tickets, parent, false
    )
) {

    init {
        itemView.findViewById<MaterialButton>(R.id.bt_buy_tickets).setOnClickListener {
            onBuyTitleClickListener()
        }
    }
}
