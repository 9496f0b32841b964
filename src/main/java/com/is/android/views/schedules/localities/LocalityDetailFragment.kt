/*
 * Shows the lines that serve one locality. The Locality arrives in the bundle built by
 * showFragment, and onViewCreated titles the screen with its name. It then makes a single request
 * for the locality's lines on the view lifecycle and puts the result into a LinesDelegate list. A
 * click on a row is resolved back to its line, which opens the line's detail. A failed call and an
 * empty answer both leave the list empty but show different messages.
 */
package com.`is`.android.views.schedules.localities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.R
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.network.location.Locality
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.lines.v2.LinesAdapterItem
import com.`is`.android.views.schedules.lines.v2.LinesDelegate
import com.`is`.android.views.schedules.stops.LineDetailTabFragment
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A locality of the localities tab: the lines that serve it; a line opens its detail.
 */
class LocalityDetailFragment : NavigationFragment() {

    private val service: InstantCoreService by inject()
    private val appNetworkManager: AppNetworkManager by inject()
    /**
     * Created with the fragment rather than with the view; its items are set only after the load
     * in onViewCreated.
     */
    private val adapter = ListDelegationAdapter<List<IScheduleAdapterItem>>(LinesDelegate(View.OnClickListener { onLineClicked(it) }))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.next_departures_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the locality argument the screen stays as inflated: no title, no list setup and
        // no request.
        val locality = arguments?.let { BundleCompat.getParcelable(it, ARG_LOCALITY, Locality::class.java) } ?: return
        view.findViewById<TextView>(R.id.next_departures_title).text = locality.name
        activity?.title = locality.name
        view.findViewById<RecyclerView>(R.id.next_departures_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LocalityDetailFragment.adapter
        }
        // Runs on the view's lifecycle scope, so the request is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            // lines is null when the call throws, answers unsuccessfully or returns no lines
            // field; an empty list means a successful call with no lines.
            val lines = try {
                service.getLinesAndDisruptionsFromLocality(appNetworkManager.id, locality.id, null)
                    .takeIf { it.isSuccessful }?.body()?.lines
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            // Every line becomes a LinesAdapterItem of type 1, and the whole list is redrawn.
            adapter.items = lines.orEmpty().map { LinesAdapterItem(1, it) }
            adapter.notifyDataSetChanged()
            view.findViewById<TextView>(R.id.next_departures_message).apply {
                // The message shows for both null and empty; null selects the network error text
                // and an empty list the no-lines text.
                isVisible = lines.isNullOrEmpty()
                setText(if (lines == null) com.calberio.core.R.string.error_network_not_connected else R.string.schedules_lines_empty_search_text)
            }
        }
    }

    /**
     * The clicked row view is mapped back to its position through the RecyclerView, so rows keep
     * no state of their own.
     */
    private fun onLineClicked(view: View) {
        val list = this.view?.findViewById<RecyclerView>(R.id.next_departures_list) ?: return
        // Every miss ends quietly: no view, a view without a holder, or a NO_POSITION of -1, for
        // which getOrNull returns null.
        val position = list.findContainingViewHolder(view)?.bindingAdapterPosition ?: return
        val line = (adapter.items?.getOrNull(position) as? LinesAdapterItem)?.line ?: return
        (activity as? MainCalbeRio)?.let { LineDetailTabFragment.showFragment(it, line) }
    }

    companion object {
        private const val ARG_LOCALITY = "locality"

        /**
         * Opens this screen through the activity's navController, with the locality stored under
         * ARG_LOCALITY, the key that onViewCreated reads back.
         */
        fun showFragment(activity: MainCalbeRio, locality: Locality) {
            activity.navController.navigate(LocalityDetailFragment(), bundleOf(ARG_LOCALITY to locality))
        }
    }
}
