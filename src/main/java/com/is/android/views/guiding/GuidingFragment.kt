/*
 * The view is built partly in code. onCreateView inflates the binding and adds a horizontal,
 * snapping RecyclerView of step cards under a previous/next bar. onViewCreated wires the buttons
 * and observes GuidingViewModel, which owns the current step index. The bar's buttons and a
 * settled swipe both go through the view model, and the index observer scrolls the cards and
 * rewrites the "n of m" text. Real-time departures arrive as events, are stored in realTimes,
 * which is shared with the basic step delegate, and redraw only the matching card. The map child
 * fragment is created once per view and dropped in onDestroyView.
 */
package com.`is`.android.views.guiding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calberio.design.compose.ui.ComposeViewModel
import com.calberio.features.domain.NavigateToTripSearchFragmentUseCase
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdk.result.observeEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.R
import com.`is`.android.databinding.GuidingFragmentBinding
import com.`is`.android.domain.trip.TripShapeV2
import com.`is`.android.sharedextensions.NavigationMode
import com.`is`.android.sharedextensions.buildNavigationIntentChooser
import com.`is`.android.views.base.fragments.GenericMapFragment
import com.`is`.android.views.base.fragments.GenericMapTouchableWrapperLayout
import com.`is`.android.views.guiding.model.GuidingStep
import com.`is`.android.views.guiding.steps.view.adapterdelegates.GuidingBasicStepAdapterDelegate
import com.`is`.android.views.guiding.steps.view.adapterdelegates.GuidingViaStepViewHolder
import com.`is`.android.views.guiding.steps.view.adapterdelegates.GuidingWaitingStepAdapterDelegate
import com.`is`.android.views.guiding.steps.view.adapterdelegates.GuidingWalkStepAdapterDelegate
import com.`is`.android.views.roadmapv2.STEP_ZOOM
import com.`is`.android.views.roadmapv2.drawTripShape
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.ncapdevi.fragnav.findNavController
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Step-by-step guidance of the journey being guided (set with SetGuidingUseCase before it opens):
 * the journey's map and the cards of its steps, one a page, the current step's card shown ("Step n
 * of m"); a card swiped into place becomes the current step, and geofences move the current step
 * on by themselves. The buttons stop the guidance, search a new journey from here to the
 * destination, follow the user's position and tilt the map in 3D.
 */
class GuidingFragment : Fragment(), GuidingBasicStepAdapterDelegate.ItineraryClickListener {

    private val viewModel: GuidingViewModel by viewModel()
    private val composeViewModel: ComposeViewModel by activityViewModel()
    private val navigateToResults: NavigateToTripSearchFragmentUseCase by inject()
    /**
     * One TimelineStates instance is shared by the walk and basic step delegates.
     */
    private val timelineStates = TimelineStates()

    /** The real-time departures of the rides, with when they came. */
    private val realTimes = mutableMapOf<Step, Pair<JourneySchedulesResponse, Date>>()
    /**
     * Created in onCreateView; the journeySteps observer replaces its items.
     */
    private lateinit var adapter: ListDelegationAdapter<List<GuidingStep>>
    /**
     * Stops each fling with one card in place, and finds that card for the scroll listener.
     */
    private val snapHelper = PagerSnapHelper()
    private lateinit var binding: GuidingFragmentBinding
    private lateinit var steps: RecyclerView
    private lateinit var stepPosition: TextView
    /**
     * Null until the guidance arrives and again after onDestroyView; the map calls below use ?.,
     * so events that come before showMap do nothing.
     */
    private var map: GenericMapFragment<Any>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        binding = GuidingFragmentBinding.inflate(inflater, container, false)
        // For each step the delegates are tried in order; a step that the walk, waiting and via
        // delegates all turn down is drawn by the fallback basic delegate.
        adapter = ListDelegationAdapter(AdapterDelegatesManager<List<GuidingStep>>().apply {
            // The walk delegate gets this fragment as its listener, so its Itinerary action lands
            // in onStepActionClicked.
            addDelegate(GuidingWalkStepAdapterDelegate(timelineStates, this@GuidingFragment, viewModel.appNetworkManager, viewModel.sdkTagManager, composeViewModel))
            addDelegate(GuidingWaitingStepAdapterDelegate(composeViewModel))
            addDelegate(GuidingViaStepAdapterDelegate(composeViewModel))
            // The same realTimes map that the real-time observer fills is handed to this delegate.
            fallbackDelegate = GuidingBasicStepAdapterDelegate(timelineStates, viewModel.sdkTagManager, composeViewModel, realTimes)
        })
        steps = RecyclerView(context).apply {
            // Not reversed, so position 0, the first step, is at the left.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@GuidingFragment.adapter
        }
        snapHelper.attachToRecyclerView(steps)
        stepPosition = TextView(context).apply { gravity = Gravity.CENTER }
        // Over the cards: the current step's place in the journey, between the steps before and after it.
        binding.stepsFragmentContainer.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(Button(context).apply {
                    text = getString(R.string.trips_guiding_previous)
                    // The buttons only change the index in the view model; the cards follow
                    // through the currentStepIndex observer.
                    setOnClickListener { viewModel.decrementStepIndex() }
                })
                // Zero width with weight 1 lets the position text take all the room between the
                // two buttons.
                addView(stepPosition, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply {
                    text = getString(R.string.trips_guiding_next)
                    setOnClickListener { viewModel.incrementStepIndex() }
                })
            })
            addView(steps)
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stopGuidance.setOnClickListener {
            // Guidance is stopped before leaving; the back button leaves without calling
            // onStopGuiding.
            viewModel.onStopGuiding()
            findNavController().popBack()
        }
        binding.back.setOnClickListener { findNavController().popBack() }
        binding.newJourney.setOnClickListener { viewModel.onNewJourney(requireActivity()) }
        binding.actionCenterPosition.setOnClickListener { viewModel.onClickCenter() }
        binding.action3d.setOnClickListener { viewModel.toggleBuildingEnabled(true) }
        steps.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A card swiped into place is the current step.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val card = snapHelper.findSnapView(recyclerView.layoutManager) ?: return
                val index = recyclerView.getChildAdapterPosition(card)
                // The comparison keeps a scroll that already shows the current index from
                // selecting it again.
                if (index != viewModel.currentStepIndex.value) viewModel.selectCurrentStepIndex(index)
            }
        })

        // showMap returns at once after its first call, so later emissions do not rebuild the map.
        viewModel.getGuidingRoadMapArgs().observe(viewLifecycleOwner) { guiding -> showMap(guiding) }
        viewModel.journeySteps.observe(viewLifecycleOwner) { journeySteps ->
            adapter.items = journeySteps
            // The whole list is swapped and every card redrawn; the step count in the position
            // text is read from this list.
            adapter.notifyDataSetChanged()
        }
        viewModel.currentStepIndex.observe(viewLifecycleOwner) { index ->
            val count = viewModel.journeySteps.value?.size ?: 0
            // The index is 0-based and the text 1-based: index 2 of 5 steps shows step 3 of 5, and
            // before any steps arrive the total is 0.
            stepPosition.text = getString(R.string.trips_guiding_step_position, index + 1, count)
            steps.scrollToPosition(index)
        }
        viewModel.currentStep.observe(viewLifecycleOwner) { step ->
            if (viewModel.positionTrackingEnabled.value != true) {
                // A step with no start coordinates leaves the map where it is.
                step.step.from?.latLng?.let { map?.goToLatLngPosition(it, STEP_ZOOM) }
            }
        }
        // The activated state marks the centre button while position tracking is on.
        viewModel.positionTrackingEnabled.observe(viewLifecycleOwner) { binding.actionCenterPosition.isActivated = it }
        viewModel.updateStepWithRealTimeEvent.observeEvent(viewLifecycleOwner) { update ->
            val response = update.journeySchedulesResponse ?: return@observeEvent
            // Keyed by the Step object; the Date records when the update arrived.
            realTimes[update.step] = response to Date()
            // Finds the card by identity (===) of its Step and redraws only that card; a step not
            // in the list changes nothing.
            adapter.items?.indexOfFirst { it.step === update.step }?.takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
        }
        viewModel.updateStepsAdapter.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // The emitted value is unused; each emission asks the view model to speak the step-ending
        // notice.
        viewModel.alertStepEnding.observe(viewLifecycleOwner) { viewModel.notifyStepEndingTTS() }
        viewModel.launchNewJourney.observeEvent(viewLifecycleOwner) { (from, to) ->
            viewModel.onStopGuiding()
            navigateToResults(findNavController(), from, to)
        }
        viewModel.errorNewJourney.observeEvent(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.trips_guiding_new_journey_error, Toast.LENGTH_LONG).show()
        }
        // Does nothing until showMap has created the map.
        viewModel.isBuildingEnabled().observe(viewLifecycleOwner) { map?.setBuildingsEnabled(it) }
        viewModel.animateMapTilt.observeEvent(viewLifecycleOwner) { map?.animateMapTilt(it) }
        viewModel.init()
    }

    /** The map of the guided journey, its shape built once for the guidance. */
    private fun showMap(guiding: GuidingJourney) {
        // The map fragment is created once per view, even though getGuidingRoadMapArgs may emit
        // again.
        if (map != null) return
        // The shape is cached on the GuidingJourney, so it is built at most once for that object
        // even when the view is created again.
        val shape = guiding.tripShapes ?: TripShapeV2().apply {
            buildShape(requireContext(), guiding.journey.steps, true, true)
        }.also { guiding.tripShapes = it }
        @Suppress("UNCHECKED_CAST")
        val mapFragment = GenericMapFragment.newInstance(
            GenericMapFragment.MapReadyListener { googleMap -> googleMap?.drawTripShape(shape, requireContext()) },
            // The guidance's own buttons stand in for the map's.
            GenericMapFragment.MapOptions().apply { isBottomBarActive = false }
        ) as GenericMapFragment<Any>
        // Every touch on the map is reported to the view model; a release is ignored.
        mapFragment.setOnTouchListener(object : GenericMapTouchableWrapperLayout.OnTouchListener {
            override fun onTouch() = viewModel.onMapMoveByUser()
            override fun onRelease() = Unit
        })
        // commit is asynchronous, so the child fragment may not be attached when showMap returns,
        // although map is set at once.
        childFragmentManager.beginTransaction().replace(R.id.map_fragment_container, mapFragment).commit()
        map = mapFragment
    }

    /** A walk card's "Itinerary": the step in an outside navigation app, chosen by the user. */
    override fun onStepActionClicked(step: GuidingStep) {
        // A step whose start or end has no coordinates opens nothing.
        val from = step.fromStop.latLng ?: return
        val to = step.toStop.latLng ?: return
        val mode = when (step.mode) {
            Modes.WALK -> NavigationMode.WALKING
            // Every mode not listed, public transport included, falls back to driving.
            Modes.BIKE, Modes.PBIKE, Modes.E_BIKE -> NavigationMode.BICYCLING
            else -> NavigationMode.DRIVING
        }
        // The chooser's title names the step's destination.
        val title = TimelineViewHolderHelper.formatDestination(step.step, resources)
        startActivity(buildNavigationIntentChooser(title, from.latitude, from.longitude, to.latitude, to.longitude, mode))
    }

    override fun onDestroyView() {
        viewModel.stopRefreshSchedules()
        // Cleared so that the next view creates a fresh map in showMap.
        map = null
        super.onDestroyView()
    }

    /** The card of a step through a place (an exit, an entrance). */
    private class GuidingViaStepAdapterDelegate(private val composeViewModel: ComposeViewModel) :
        AbsListItemAdapterDelegate<GuidingStep.Via, GuidingStep, GuidingViaStepViewHolder>() {

        /**
         * Only Via steps reach this delegate, which gives them to its holder typed as Via.
         */
        override fun isForViewType(item: GuidingStep, items: List<GuidingStep>, position: Int) = item is GuidingStep.Via

        override fun onCreateViewHolder(parent: ViewGroup) = GuidingViaStepViewHolder(parent, composeViewModel)

        override fun onBindViewHolder(item: GuidingStep.Via, viewHolder: GuidingViaStepViewHolder, payloads: List<Any>) =
            viewHolder.bindView(item.step)
    }
}
