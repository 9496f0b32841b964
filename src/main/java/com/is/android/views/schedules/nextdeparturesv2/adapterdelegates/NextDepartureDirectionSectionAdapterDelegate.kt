/*
 * Plugs direction section headers into a delegating RecyclerView adapter: it claims
 * NextDepartureDirectionSectionAdapterItem entries and gives each new NextDepartureDirectionHolder
 * an inflated section layout plus the delegate's hideLineIcon flag and click interaction. One
 * delegate therefore gives all its headers the same icon policy and click target.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.`is`.android.databinding.NextDeparturesDirectionSectionItemBinding
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

class NextDepartureDirectionSectionAdapterDelegate(
    private val inflater: LayoutInflater,
    private val interaction: NextDepartureDirectionSectionInteraction,
    private val hideLineIcon: Boolean
) :
    AbsListItemAdapterDelegate<NextDepartureDirectionSectionAdapterItem, NextDepartureAdapterInterface, NextDepartureDirectionHolder>() {

    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int): Boolean {
        return item is NextDepartureDirectionSectionAdapterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): NextDepartureDirectionHolder {
        return NextDepartureDirectionHolder(NextDeparturesDirectionSectionItemBinding.inflate(inflater, parent, false), hideLineIcon, interaction)
    }

    /**
     * Payloads are ignored, so every bind redoes the whole header.
     */
    override fun onBindViewHolder(item: NextDepartureDirectionSectionAdapterItem, viewHolder: NextDepartureDirectionHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }
}
