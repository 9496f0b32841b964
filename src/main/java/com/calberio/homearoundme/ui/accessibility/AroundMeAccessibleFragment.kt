/*
 * Shows the accessible list of stop areas from AroundMeAccessibleViewModel, whose loading, list
 * and empty-area signals drive a progress view, a diffing adapter and an empty view. Each
 * stop-area row hosts a nested RecyclerView. Its adapter reuses the next-departure row delegates
 * of the schedules screens, with their click callbacks left empty.
 */
package com.calberio.homearoundme.ui.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.homearoundme.R
import com.calberio.sdk.result.observeEvent
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionSectionAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureTimesboardAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The accessible around-me list, for users who can't read a map: the stop areas nearest to them,
 * each with its next departures as the schedules show them.
 */
class AroundMeAccessibleFragment : NavigationFragment() {

    /**
     * Koin's viewModel() scopes it to this fragment, so the loaded list survives configuration
     * changes.
     */
    private val viewModel: AroundMeAccessibleViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.around_me_accessible_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(com.`is`.android.R.id.around_me_accessible_recycler)
        val progress = view.findViewById<View>(com.`is`.android.R.id.around_me_accessible_progress)
        val empty = view.findViewById<View>(com.`is`.android.R.id.around_me_accessible_empty)
        // The differ computes each diff off the main thread using StopAreaDiff, and only the
        // StopArea delegate is registered.
        val adapter = AsyncListDifferDelegationAdapter(StopAreaDiff, stopAreaDelegate())
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        viewModel.loading.observe(viewLifecycleOwner) { progress.isVisible = it }
        // toList() hands the differ a new list instance; AsyncListDiffer ignores a submitted list
        // that is the very object it already holds, so passing the same list again would show no
        // change.
        viewModel.stopAreas.observe(viewLifecycleOwner) { adapter.items = it.toList() }
        // The event only makes the empty view visible; its value is not used here.
        viewModel.emptyArea.observeEvent(viewLifecycleOwner) { empty.isVisible = true }
    }

    /** A stop area: its name, then its departures drawn by the schedules' own rows. */
    private fun stopAreaDelegate() = adapterDelegate<AroundMeAccessibleItem.StopArea, AroundMeAccessibleItem>(R.layout.around_me_accessible_item) {
        // The nested list and its adapter are built once per view holder in the delegate's setup,
        // so each bind only swaps their items.
        val departures = findViewById<RecyclerView>(com.`is`.android.R.id.around_me_accessible_departures)
        val inflater = LayoutInflater.from(context)
        // ListDelegationAdapter picks one of the four schedule delegates for each row by the row's
        // type; the no-op lambdas leave those rows without click handling.
        val rows = ListDelegationAdapter<List<NextDepartureAdapterInterface>>(
            NextDepartureDirectionSectionAdapterDelegate(inflater, { _, _, _ -> }, false),
            NextDepartureDirectionTimeAdapterDelegate(inflater) { _, _, _ -> },
            NextDepartureDirectAdapterDelegate(inflater),
            NextDepartureTimesboardAdapterDelegate(inflater) { },
        )
        departures.layoutManager = LinearLayoutManager(context)
        departures.adapter = rows
        bind {
            findViewById<TextView>(com.`is`.android.R.id.around_me_accessible_stop_area).text = item.stopArea.name
            rows.items = item.departures
            // A plain ListDelegationAdapter has no differ, so notifyDataSetChanged is what redraws
            // the rows after items is replaced.
            rows.notifyDataSetChanged()
        }
    }

    private object StopAreaDiff : DiffUtil.ItemCallback<AroundMeAccessibleItem>() {
        /**
         * Rows match by stop-area id; if neither item is a StopArea, null equals null and they
         * count as the same item.
         */
        override fun areItemsTheSame(oldItem: AroundMeAccessibleItem, newItem: AroundMeAccessibleItem) =
            (oldItem as? AroundMeAccessibleItem.StopArea)?.stopArea?.id == (newItem as? AroundMeAccessibleItem.StopArea)?.stopArea?.id

        /**
         * Contents match only when the very same object is kept, so a newly built StopArea with
         * equal data is bound again.
         */
        override fun areContentsTheSame(oldItem: AroundMeAccessibleItem, newItem: AroundMeAccessibleItem) = oldItem === newItem
    }
}
