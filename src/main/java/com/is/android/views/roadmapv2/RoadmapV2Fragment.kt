/*
 * Shows one journey's roadmap as a RecyclerView timeline under two buttons, guidance and
 * favourite. The arguments carry only a result tab and a journey id, and the companion resolves
 * them back to a RoadmapJourneyItem. onViewCreated turns that item into a step journey, feeds it
 * to TimelineAdapterItemFactory and renders it through an ordered list of delegates with a
 * plain-text fallback. The buttons and the ticket rows reuse the same resolved item. The timeline
 * calls back into this fragment as its RoadmapV2TimelineListener, for example to open the map on a
 * step.
 */
package com.`is`.android.views.roadmapv2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.data.actions.ActionInterop
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.instantbase.model.roadmapv2.timeline.TimelineAdapterItem
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.instantbase.model.trip.results.step.TimelineStandInterface
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.journey.data.model.JourneyItem
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.calberio.route.domain.JourneySearch
import com.calberio.sdktagmanager.SDKTagManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.R
import com.`is`.android.domain.trip.results.JourneyStepFactory
import com.`is`.android.views.guiding.GuidingFragment
import com.`is`.android.views.guiding.GuidingJourney
import com.`is`.android.views.guiding.usecase.SetGuidingUseCase
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.model.factory.TimelineAdapterItemFactory
import com.`is`.android.views.roadmapv2.timeline.model.header.TimelineHeaderAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineArrivalAdapterItem
import com.`is`.android.views.roadmapv2.timeline.model.other.TimelineDepartureAdapterItem
import com.`is`.android.views.roadmapv2.timeline.view.footers.price.TimelineBuyTicketsAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.footers.price.TimelinePriceAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.header.TimelineExternalAdAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.arrival.privatebike.TimelinePrivateBikeArrivalStepAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.carrental.TimelineCarRentalStepAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.freefloatingvehicle.TimelineFreeFloatingVehicleStepAdapter
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.TimelinePublicTransportStepAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.ridehailing.TimelineRideHailingStepAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.stand.TimelineStandAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.tod.TimelineTODStepAdapterDelegate
import com.`is`.android.views.roadmapv2.timeline.view.steps.walk.TimelineWalkStepAdapterDelegate
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.findNavController
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The roadmap of a journey of the results (opened with [arguments]): its timeline, built by
 * [TimelineAdapterItemFactory] and shown through the timeline delegates, the start of its
 * guidance and its saving among the favourite journeys.
 */
class RoadmapV2Fragment : NavigationFragment(), RoadmapV2TimelineListener {

    /**
     * Holds the results and the opened journeys that the companion searches to rebuild the shown
     * journey.
     */
    private val journeySearch: JourneySearch by inject()
    private val journeyRepository: JourneyRepository by inject()
    private val setGuiding: SetGuidingUseCase by inject()
    private val appNetworkManager: AppNetworkManager by inject()
    private val sdkTagManager: SDKTagManager by inject()
    private val composeViewModel: ComposeViewModel by activityViewModel()
    /**
     * One state object is handed to several step delegates, so they share whatever it tracks for
     * this timeline.
     */
    private val timelineStates = TimelineStates()
    private lateinit var timeline: RecyclerView

    /** The journey shown, as the timeline's steps. */
    private var journey: Journey? = null

    /** The journey of the results the roadmap shows, found again by its tab and id, or a kept one opened. */
    private val roadmapItem: RoadmapJourneyItem? by lazy { roadmapItem(journeySearch, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = getString(R.string.trips_roadmap_start_guidance)
                setOnClickListener { startGuidance() }
            })
            addView(Button(context).apply {
                text = getString(R.string.trips_roadmap_add_favorite)
                setOnClickListener { addToFavorites() }
            })
            timeline = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
            // A height of 0 with a weight of 1 gives the timeline all the height left under the
            // two buttons, so it scrolls within that space.
            addView(timeline, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first read of the lazy item, which looks it up once; later reads reuse the
        // result. Without an item the argument keys are logged and the timeline stays empty.
        val item = roadmapItem ?: return Unit.also { Timber.w("Roadmap: no journey for ${arguments?.keySet()}") }
        // Kept so seeStepOnMap can look up a clicked step in this journey's steps.
        val journey = JourneyStepFactory.toJourney(item.journey).also { this.journey = it }
        val activity = requireActivity()
        // AdapterDelegatesManager gives each delegate a view type in the order added and picks the
        // first one whose isForViewType accepts an item, so this order decides which delegate wins
        // when two accept the same item. Both fare delegates call buyTickets with the resolved
        // item.
        val delegates = listOf(
            TimelineExternalAdAdapterDelegate(),
            TimelinePublicTransportStepAdapterDelegate(activity, this, timelineStates, this, appNetworkManager, sdkTagManager, null, null, composeViewModel),
            TimelineRideHailingStepAdapterDelegate(item.journey.startDatetime, this, this, composeViewModel),
            TimelineFreeFloatingVehicleStepAdapter(this, timelineStates, this, composeViewModel),
            TimelineCarRentalStepAdapterDelegate(this, timelineStates, this, composeViewModel),
            TimelineTODStepAdapterDelegate(this, timelineStates, this, appNetworkManager, sdkTagManager, composeViewModel),
            TimelineStandAdapterDelegate(activity, this, composeViewModel),
            TimelinePrivateBikeArrivalStepAdapterDelegate(this, composeViewModel),
            TimelineWalkStepAdapterDelegate(composeViewModel),
            TimelinePriceAdapterDelegate(timelineStates, this, { info ->
                info.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }, { buyTickets(item) }, sdkTagManager, this),
            TimelineBuyTicketsAdapterDelegate { buyTickets(item) }
        )
        val manager = AdapterDelegatesManager<List<TimelineAdapterItem>>()
        delegates.forEach { manager.addDelegate(it) }
        // Any item that no delegate accepts goes to the fallback; without one the manager throws
        // for that item.
        manager.fallbackDelegate = PlainRowDelegate(journey)
        val adapter = ListDelegationAdapter(manager)
        adapter.items = TimelineAdapterItemFactory().getAdapterItems(journey, null, context, false)
        timeline.adapter = adapter
    }

    /** Guides the journey shown and opens the guidance. */
    private fun startGuidance() {
        val item = roadmapItem ?: return
        // Converts the raw journey again rather than reusing the one built for the timeline.
        setGuiding(GuidingJourney(JourneyStepFactory.toJourney(item.journey), item.type, null, null))
        findNavController().navigate(GuidingFragment())
    }

    /** Keeps the journey shown among the favourite journeys. */
    private fun addToFavorites() {
        val item = roadmapItem ?: return
        // Runs in the view's lifecycle scope. If the view is destroyed while the save is
        // suspended, the coroutine is cancelled and the toast never shows.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each click builds a new item with a random uuid. Its dates are copied from the
            // journey, and no journey type is set.
            journeyRepository.addFavoriteJourney(
                JourneyItem(
                    uuid = UUID.randomUUID().toString(),
                    journey = item.journey,
                    fromPoi = item.fromPoi,
                    toPoi = item.toPoi,
                    departureDate = item.journey.startDatetime,
                    arrivalDate = item.journey.arrivalDatetime,
                    journeyType = null
                )
            )
            Toast.makeText(requireContext(), R.string.trips_roadmap_favorite_added, Toast.LENGTH_SHORT).show()
        }
    }

    /** Buying a ticket runs the first action that the journey's fares offer. */
    private fun buyTickets(item: RoadmapJourneyItem) {
        // Takes the first action of the first fare that has any: fares [A with none, B with x and
        // y] give x. With no action at all, nothing happens.
        val action = item.journey.fareInformations.flatMap { it.actions }.firstOrNull() ?: return
        // ActionInterop is optional in Koin; when none is declared, the click is dropped silently.
        getKoin().getOrNull<ActionInterop>()?.onClick(action, this)
    }

    /** Opens the map of the journey on [step]. */
    override fun seeStepOnMap(step: Step) {
        // indexOf compares steps with equals. A step that is not found, or no journey yet, gives
        // -1, which is passed on unchanged.
        val index = journey?.steps.orEmpty().indexOf(step)
        // The map gets this roadmap's own arguments plus that index.
        findNavController().navigate(RoadmapV2MapFragment(), RoadmapV2MapFragment.arguments(requireArguments(), index))
    }

    /**
     * This method and pickBikeParkAlternatives only log the request at debug level.
     */
    override fun pickStandAlternatives(stand: TimelineStandInterface) {
        Timber.d("Roadmap: stand alternatives of $stand")
    }

    override fun pickBikeParkAlternatives(step: PrivateBikeStep) {
        Timber.d("Roadmap: bike park alternatives of $step")
    }

    /**
     * Rows that no timeline delegate of the first commit draws (departure, arrival, header, a
     * step of no delegate): one line of text each.
     */
    private class PlainRowDelegate(private val journey: Journey) : AdapterDelegate<List<TimelineAdapterItem>>() {

        /**
         * Returning true fits the fallback role: the manager uses this delegate for items that
         * every added delegate refused.
         */
        override fun isForViewType(items: List<TimelineAdapterItem>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(items: List<TimelineAdapterItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val text = holder.itemView as TextView
            val res = text.resources
            // Departure shows the whole journey's origin and arrival the arrival step's
            // destination, both empty when the name is null. Step durations are divided by 60 with
            // integer division, so 150 shows "2 min" and 59 shows "0 min". Any other item gets an
            // empty row.
            text.text = when (val item = items[position]) {
                is TimelineDepartureAdapterItem -> res.getString(R.string.arrival_departure_a11y_departure, journey.from?.name.orEmpty())
                is TimelineArrivalAdapterItem -> res.getString(R.string.arrival_departure_a11y_arrival, item.arrivalStep?.to?.name.orEmpty())
                is TimelineHeaderAdapterItem -> item.header
                is Step -> "${TimelineViewHolderHelper.formatDestination(item, res)} · ${item.duration / 60} min"
                else -> ""
            }
        }
    }

    companion object {
        /**
         * These keys are shared by arguments() and roadmapItem(); changing one breaks the lookup
         * of roadmaps opened with the other.
         */
        const val ARG_TYPE = "arg_roadmap_type"
        const val ARG_JOURNEY_ID = "arg_roadmap_journey_id"

        /** The roadmap of the journey of the results [item]. */
        fun arguments(item: RoadmapJourneyItem) = bundleOf(ARG_TYPE to item.type, ARG_JOURNEY_ID to item.journey.id)

        /** The journey of the results that the roadmap's [arguments] name, found again by its tab and id, or a kept one opened. */
        fun roadmapItem(journeySearch: JourneySearch, arguments: Bundle?): RoadmapJourneyItem? {
            // A missing tab ends the lookup with null, without trying the opened journeys.
            val type = arguments?.getString(ARG_TYPE) ?: return null
            // The id may be null; then only a journey whose id is also null matches.
            val id = arguments.getString(ARG_JOURNEY_ID)
            // Flattens every group of the tab's result and takes the first journey with that id:
            // groups a = [j1, j2], b = [j3] with id j3 give j3. The places come from the current
            // request, or are null when there is none. When the tab has no result or no journey
            // matches, the opened journey with that id is tried.
            return journeySearch.result(type)?.groups?.flatMap { it.value.journeys }?.firstOrNull { it.id == id }?.let {
                val request = journeySearch.request.value
                RoadmapJourneyItem(type = type, journey = it, fromPoi = request?.from?.poi, toPoi = request?.to?.poi)
            } ?: journeySearch.opened(id)
        }
    }
}
