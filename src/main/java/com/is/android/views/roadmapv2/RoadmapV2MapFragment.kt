/*
 * Shows one roadmap journey on a map and moves through its steps one at a time. The journey is
 * rebuilt lazily from the fragment's arguments and turned once into a TripShapeV2. drawTripShape
 * draws that shape only when the map reports it is ready. The current step index lives in the
 * arguments: showStep writes it there, and the previous and next buttons read it back through
 * stepIndex.
 */
package com.`is`.android.views.roadmapv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.instantbase.model.trip.Journey
import com.calberio.maps.MapKit
import com.calberio.route.domain.JourneySearch
import com.`is`.android.R
import com.`is`.android.databinding.RoadmapV2MapFragmentBinding
import com.`is`.android.domain.trip.TripShapeV2
import com.`is`.android.domain.trip.results.JourneyStepFactory
import com.`is`.android.tools.PolylineTools
import com.`is`.android.views.base.fragments.GenericMapFragment
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import org.koin.android.ext.android.inject

/**
 * A step of the roadmap on the map (the rows' "see on map"): the journey drawn from its
 * [TripShapeV2], the step's place in the middle and what to do in it written over the map; the
 * previous and next buttons move to the journey's other steps.
 */
class RoadmapV2MapFragment : GenericMapFragment<Any>() {

    /**
     * Set in onCreateView, which runs before onViewCreated, so showStep always finds it bound.
     */
    private lateinit var binding: RoadmapV2MapFragmentBinding
    private val journeySearch: JourneySearch by inject()

    /** The roadmap's journey, as its steps. */
    private val journey: Journey? by lazy {
        // Null when roadmapItem returns nothing for these arguments; showStep then finds no step
        // and returns at once, and the shape is built from no steps.
        RoadmapV2Fragment.roadmapItem(journeySearch, arguments)?.let { JourneyStepFactory.toJourney(it.journey) }
    }
    /**
     * Built on first use, which is inside the map-ready callback; requireContext would throw if
     * the fragment were detached at that point.
     */
    private val shape by lazy { TripShapeV2().apply { buildShape(requireContext(), journey?.steps, true, true) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoadmapV2MapFragmentBinding.inflate(inflater, container, false)
        initViews(binding.root)
        // The shape is drawn only once the map is ready, and a null map is skipped.
        setCallbackReady { map -> map?.drawTripShape(shape, requireContext()) }
        return initAndWrapView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons start from the stored index, so each tap moves one step; showStep ignores
        // targets outside the journey.
        setNavigationListeners({ showStep(stepIndex - 1) }, { showStep(stepIndex + 1) })
        showStep(stepIndex)
    }

    /**
     * Read afresh from the arguments on every access; getInt gives 0 when the key is absent, so a
     * bundle without it opens on the first step.
     */
    private val stepIndex get() = requireArguments().getInt(ARG_STEP_INDEX)

    /** Shows the journey's step [index] (none beyond its first and last steps). */
    private fun showStep(index: Int) {
        val steps = journey?.steps.orEmpty()
        // An index outside the steps returns before anything changes: showStep(-1) from the first
        // step keeps index 0 stored and leaves the view as it was.
        val step = steps.getOrNull(index) ?: return
        // Written back so that stepIndex, and therefore the next button tap, starts from here; the
        // arguments bundle also survives the fragment being recreated.
        requireArguments().putInt(ARG_STEP_INDEX, index)
        // For index 2 of 5 steps, the position string gets 3 and 5, followed by a dot and then the
        // step's action and end place.
        binding.additionnalInfos.text = getString(R.string.trips_guiding_step_position, index + 1, steps.size) +
            " · " + TimelineViewHolderHelper.formatDestination(step, resources)
        binding.additionnalInfosContainer.visibility = View.VISIBLE
        enableMapPrevious(index > 0)
        // With 5 steps, previous is off at index 0 and next is off at index 4, the lastIndex.
        enableMapNext(index < steps.lastIndex)
        // The camera moves only when the step's start has coordinates; otherwise it stays where it
        // was.
        step.from?.latLng?.let { goToLatLngPosition(it, STEP_ZOOM) }
    }

    companion object {
        private const val ARG_STEP_INDEX = "arg_roadmap_map_step_index"

        /** The map of the journey of the roadmap's [roadmapArguments], on its step [stepIndex]. */
        fun arguments(roadmapArguments: Bundle, stepIndex: Int) = Bundle(roadmapArguments).apply { putInt(ARG_STEP_INDEX, stepIndex) }
    }
}

/** The zoom of a map on one step of a journey: the roadmap's step map, the guidance's map. */
const val STEP_ZOOM = 16

/** Draws the journey of [shape] on this map: its walks, rides, bike and car paths and its stop markers. */
fun MapKit.drawTripShape(shape: TripShapeV2, context: Context) {
    // Each kind of path is drawn by its own call from its own point list in the shape; the stop
    // markers use the full path points and are added after all paths.
    PolylineTools.drawWalkPolyline(this, shape.pathsPointsWalk, context)
    PolylineTools.drawPTPolylineV2(this, shape.pathsPointsTC, context)
    PolylineTools.drawBikePolyline(this, shape.pathsPointsBike, context)
    PolylineTools.drawCarPolyline(this, shape.pathsPointsCar, context)
    PolylineTools.drawMarkerOptions(this, shape.pathFullPoints)
}
