/*
 * Lets a delegating RecyclerView adapter render NextDepartureDirectAdapterItem entries from a
 * mixed NextDepartureAdapterInterface list: isForViewType claims the item, onCreateViewHolder
 * builds a NextDepartureDirectHolder, and onBindViewHolder passes the item to its bindView.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

class NextDepartureDirectAdapterDelegate(private val inflater: LayoutInflater) :
    AbsListItemAdapterDelegate<NextDepartureDirectAdapterItem, NextDepartureAdapterInterface, NextDepartureDirectHolder>() {

    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int): Boolean {
        return item is NextDepartureDirectAdapterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): NextDepartureDirectHolder {
        return NextDepartureDirectHolder(inflater, parent)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole row.
     */
    override fun onBindViewHolder(item: NextDepartureDirectAdapterItem, viewHolder: NextDepartureDirectHolder, list: MutableList<Any>) {
        viewHolder.bindView(item)
    }

}
