/*
 * Plugs per-direction departure time rows into a delegating RecyclerView adapter: it claims
 * NextDepartureDirectionTimeAdapterItem entries, builds each NextDepartureDirectionTimeHolder with
 * the delegate's inflater and interaction, and passes items to bindView. The interaction here is
 * non-null, so every row from this delegate gets a click listener.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

class NextDepartureDirectionTimeAdapterDelegate(
    private val inflater: LayoutInflater,
    private val interaction: NextDepartureDirectionTimeItemInteraction
) :
    AbsListItemAdapterDelegate<NextDepartureDirectionTimeAdapterItem, NextDepartureAdapterInterface, NextDepartureDirectionTimeHolder>() {

    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int): Boolean {
        return item is NextDepartureDirectionTimeAdapterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): NextDepartureDirectionTimeHolder {
        return NextDepartureDirectionTimeHolder(inflater, parent, interaction)
    }

    /**
     * Payloads are ignored; each bind redraws the row.
     */
    override fun onBindViewHolder(item: NextDepartureDirectionTimeAdapterItem, viewHolder: NextDepartureDirectionTimeHolder, list: MutableList<Any>) {
        viewHolder.bindView(item)
    }
}
