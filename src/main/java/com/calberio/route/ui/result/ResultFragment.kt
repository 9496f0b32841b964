package com.calberio.route.ui.result

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.features.Route
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.layouts.RouteTabs
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.calberio.route.data.journey.model.JourneyItem
import com.calberio.route.databinding.ResultFragmentBinding
import com.calberio.route.domain.JourneySearch
import com.calberio.sdk.result.observeEvent
import com.`is`.android.R
import com.`is`.android.views.roadmapv2.RoadmapV2Fragment
import com.ncapdevi.fragnav.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The journeys of one itinerary tab (Route.RESULT_FRAGMENT): opened with Route.resultArguments, it
 * starts the search from ARG_FROM to ARG_TO and lists what ResultViewModel finds; a journey tapped
 * opens its roadmap (ResultViewModel.seeRoadMap, which also keeps it among the recent journeys).
 */
class ResultFragment : Fragment() {

    private val itinerary: RouteTabs.Itinerary
        get() = arguments?.getString(ARG_ITINERARY)?.let(RouteTabs.Itinerary::valueOf) ?: RouteTabs.Itinerary.TRANSPORT

    private val viewModel: ResultViewModel by viewModel { parametersOf(itinerary) }
    private val journeySearch: JourneySearch by inject()
    private val adapter = RoutesAdapter(onRoute = { id -> viewModel.seeRoadMap(id) }, onAd = { id -> viewModel.seeAdDetails(id) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ResultFragmentBinding.inflate(inflater, container, false).root

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ResultFragmentBinding.bind(view)
        val from = arguments?.getParcelable<Poi>(Route.ARG_FROM)
        val to = arguments?.getParcelable<Poi>(Route.ARG_TO)
        if (savedInstanceState == null && from != null && to != null) {
            journeySearch.search(JourneyRequest(from = JourneyRequest.From(from), to = JourneyRequest.To(to)))
        }
        val searchAgain = { journeySearch.request.value?.let(journeySearch::search) }

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshRoute.setOnRefreshListener { searchAgain() }
        binding.refreshButton.setOnClickListener { searchAgain() }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefreshRoute.isRefreshing = loading
            if (loading) binding.errorLayout.isVisible = false
        }
        viewModel.list.observe(viewLifecycleOwner) { items ->
            adapter.submit(items)
            binding.errorLayout.isVisible = false
            binding.refreshButton.isVisible = false
        }
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { (icon, message) ->
            binding.errorImage.setImageResource(icon)
            binding.errorTextView.text = message.getString(view.context)
            binding.errorLayout.isVisible = true
        }
        viewModel.showRefreshButton.observeEvent(viewLifecycleOwner) { binding.refreshButton.isVisible = it }
        // A journey opens its roadmap; a ride-sharing ad opens the roadmap of the ad's journey.
        viewModel.startRoadMap.observeEvent(viewLifecycleOwner) { openRoadmap(it) }
        viewModel.startAdDetails.observeEvent(viewLifecycleOwner) { openRoadmap(it) }
    }

    private fun openRoadmap(item: RoadmapJourneyItem) {
        findNavController().navigate(RoadmapV2Fragment(), RoadmapV2Fragment.arguments(item))
    }

    /**
     * One row per journey of the results (departure, arrival, duration, lines), headers as text; a
     * journey with a ride-sharing ad opens the ad.
     */
    private class RoutesAdapter(private val onRoute: (String) -> Unit, private val onAd: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var rows: List<Any> = emptyList()

        fun submit(items: List<JourneyItem>) {
            rows = items.flatMap { item ->
                when (item) {
                    is JourneyItem.Result -> item.journeys
                    is JourneyItem.Header -> listOf(item.text)
                    is JourneyItem.Section -> listOfNotNull(item.title)
                    is JourneyItem.Information -> listOf(item.title)
                    is JourneyItem.Result.JourneyError -> listOf(item.message)
                    else -> emptyList()
                }
            }
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            when (val row = rows[position]) {
                is JourneyItem.Result.Route -> {
                    val format = DateFormat.getTimeFormat(text.context)
                    val lines = row.steps.filterIsInstance<JourneyItem.Result.Route.Step.Line>().joinToString(" ") { it.number }
                    text.text = text.context.getString(
                        R.string.trips_result_route,
                        format.format(row.departureDatetime), format.format(row.arrivalDatetime), row.totalTime, lines
                    )
                    val isAd = row.steps.any { it is JourneyItem.Result.Route.Step.RidesharingAd || it is JourneyItem.Result.Route.Step.DynamicAd }
                    text.setOnClickListener { if (isAd) onAd(row.id) else onRoute(row.id) }
                }
                else -> {
                    text.text = row.toString()
                    text.setOnClickListener(null)
                }
            }
        }
    }

    companion object {
        /** The itinerary tab (RouteTabs.Itinerary name) the fragment lists; transport by default. */
        const val ARG_ITINERARY = "arg_route_itinerary"
    }
}
