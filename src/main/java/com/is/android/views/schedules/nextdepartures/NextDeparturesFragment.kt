/*
 * Loads and shows the next departures for the stop area, line or stop point found in the
 * arguments. load picks one of three service calls from the arguments that are present. It passes
 * the returned stop areas to show, which builds the rows with NextDepartureAdapterItemFactory and
 * wires the direction bar. It also passes them to showFavorites, which offers the shown directions
 * to the star. The binding exists only between onCreateView and onDestroyView, and every coroutine
 * runs on the view lifecycle scope. shownDirection is the only state kept across reloads;
 * everything else is read again from the arguments.
 */
package com.`is`.android.views.schedules.nextdepartures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.Status
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.R
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.databinding.NextdeparturesFragmentBinding
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesStopArea
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.favoritesv2.FavoriteNextDeparturesLayout
import com.`is`.android.views.schedules.journeytimetable.JourneyTimeTableNavigationHelper
import com.`is`.android.views.schedules.nextdepartures.NextDeparturesNavigationHelper as Nav
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionSectionAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureTimesboardAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface
import com.`is`.android.views.schedules.nextdeparturesv2.model.factory.NextDepartureAdapterItemFactory
import com.`is`.android.views.schedules.stops.LineDetailTabFragment
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The next departures at a stop area (arguments of [NextDeparturesNavigationHelper]): of every
 * line, or of one line (at one stop point, towards one direction when given). A direction header
 * opens the line's detail; a departure opens the line's timetable at this stop area. The star
 * ([FavoriteNextDeparturesLayout]) adds a shown line and direction to the favourite schedules, or
 * removes it. The departures of one line show one direction in the direction bar, which turns to
 * the line's other one, and "all schedules", the line's timetable; a pull or the refresh button of a
 * failed load loads them again.
 */
class NextDeparturesFragment : NavigationFragment() {

    private val service: InstantCoreService by inject()
    private val appNetworkManager: AppNetworkManager by inject()
    private val favoriteRepository: FavoriteRepository by inject()
    private val factory = NextDepartureAdapterItemFactory()
    /**
     * Set in onViewCreated before the first load, and every use of it comes from that load or
     * later.
     */
    private lateinit var adapter: ListDelegationAdapter<List<NextDepartureAdapterInterface>>
    /**
     * Null outside the view's life; onDestroyView clears it so that no destroyed views are held.
     */
    private var binding: NextdeparturesFragmentBinding? = null

    /** The direction that the user turned the direction bar to. */
    private var shownDirection: String? = null

    /**
     * These are read from the arguments on every access, and each may be null; which of them are
     * present decides the request in load.
     */
    private val line: Line? get() = arguments?.let { BundleCompat.getParcelable(it, Nav.ARG_LINE, Line::class.java) }
    private val stopPoint: StopPoint? get() = arguments?.let { BundleCompat.getParcelable(it, Nav.ARG_STOP_POINT, StopPoint::class.java) }
    private val stopAreaId: String? get() = arguments?.getString(Nav.ARG_STOP_AREA_ID)
    private val direction: String? get() = arguments?.getString(Nav.ARG_DIRECTION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        NextdeparturesFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        // Section taps open the line's detail, departure taps open its timetable, and board taps
        // do nothing; the section delegate also receives whether a line argument was given.
        adapter = ListDelegationAdapter(
            NextDepartureDirectionSectionAdapterDelegate(inflater, { _, _, line -> openLine(line) }, line != null),
            NextDepartureDirectionTimeAdapterDelegate(inflater) { _, _, line -> openTimetable(line) },
            NextDepartureTimesboardAdapterDelegate(inflater) { },
        )
        // Without a binding the adapter exists, but nothing is attached or loaded.
        val binding = binding ?: return
        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@NextDeparturesFragment.adapter
        }
        // The stop area name argument takes precedence over the stop point's name; load may later
        // replace the title with the server's stop area name.
        val title = arguments?.getString(Nav.ARG_STOP_AREA_NAME) ?: stopPoint?.name
        view.findViewById<TextView>(R.id.next_departures_title).text = title
        activity?.title = title
        // A pull, the error refresh button and the first display all run the same load.
        binding.refreshLayout.setOnRefreshListener { load(view, binding) }
        binding.refreshButton.setOnClickListener { load(view, binding) }
        load(view, binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun load(view: View, binding: NextdeparturesFragmentBinding) {
        val networkId = appNetworkManager.id
        val line = line
        val stopPoint = stopPoint
        binding.errorContainer.isVisible = false
        // The spinner shows only for loads not started by a pull, because the refresh layout
        // already shows its own indicator.
        binding.loadingSpinner.isVisible = !binding.refreshLayout.isRefreshing
        viewLifecycleOwner.lifecycleScope.launch {
            val response = try {
                when {
                    // A line and a stop point without a stop area id give the per stop point
                    // request. The line and stop point launcher fills the stop area id from the
                    // stop point, so this branch is taken only when that stop point has no stop
                    // area.
                    line != null && stopPoint?.id != null && stopAreaId == null ->
                        service.getSchedulesStopPointDirection(networkId, line.id, stopPoint.id, direction, null, LIMIT)
                    // Any other line gives the line at the stop area; no line gives every line of
                    // the stop area.
                    line != null -> service.getSchedulesWithLine(networkId, line.id, stopAreaId, direction, null, LIMIT)
                    else -> service.getSchedules(networkId, stopAreaId, direction, null, LIMIT)
                }
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            // stopAreas is null for a thrown call, an error response or a missing body; that null
            // selects the network text and shows the refresh button below.
            val stopAreas = response?.takeIf { it.isSuccessful }?.body()?.stopAreas
            binding.loadingSpinner.isVisible = false
            binding.refreshLayout.isRefreshing = false
            // An empty or missing server name keeps the title taken from the arguments.
            stopAreas?.firstOrNull()?.name?.takeIf { it.isNotEmpty() }?.let {
                view.findViewById<TextView>(R.id.next_departures_title).text = it
            }
            show(binding, stopAreas.orEmpty())
            showFavorites(view.findViewById(R.id.next_departures_favorite), stopAreas.orEmpty())
            // The error box shows whenever no rows were built. A successful empty answer therefore
            // shows the no-departures text without the button, and a failure shows the network
            // text with it.
            binding.errorContainer.isVisible = adapter.items.isNullOrEmpty()
            binding.placeholderErrorText.setText(if (stopAreas == null) com.calberio.core.R.string.error_network_not_connected else R.string.next_departures_none)
            binding.refreshButton.isVisible = stopAreas == null
        }
    }

    /**
     * The departures of [stopAreas]. Those of one line show the direction chosen (the argument's, else the first) in
     * the direction bar, which turns to the line's next direction, and the button to the line's timetable.
     */
    private fun show(binding: NextdeparturesFragmentBinding, stopAreas: List<SchedulesStopArea>) {
        // With no line argument every schedules line is kept; otherwise only the lines whose id
        // matches.
        val lines = stopAreas.flatMap { it.lines }.filter { line == null || it.line?.id == line?.id }
        // Non-null only when exactly one distinct line remains, so the direction bar and the
        // timetable button appear only for a single line.
        val shownLine = lines.mapNotNull { it.line }.distinctBy { it.id }.singleOrNull()
        val directions = lines.flatMap { it.directions }.mapNotNull { it.direction }.distinctBy { it.direction }
        // Preference order: the direction the user turned to, else the argument's direction, else
        // the first one. With directions A and B, argument B and no turn yet, B is selected.
        val selected = shownLine?.let { directions.firstOrNull { it.direction == (shownDirection ?: direction) } ?: directions.firstOrNull() }
        // Rows are limited to the selected direction, else to the argument's direction, where null
        // means all; minutes display is always on here.
        adapter.items = stopAreas.flatMap { factory.getAdapterItems(it, line?.id, true, selected?.direction ?: direction) }
        adapter.notifyDataSetChanged()
        binding.layoutStopPointDirection.apply {
            setDirectionStopContainerVisibility(selected != null)
            setDestinationStopText(selected?.display ?: "--")
            setChangeDirectionButtonVisibility(directions.size > 1)
            // The listener is replaced on every show, so it always sees the current directions and
            // selection.
            setListenerChangeDirectionButton {
                rotateButton()
                // Steps to the next direction and wraps around: with three directions and the
                // second shown, (1 + 1) % 3 = 2; from the third, (2 + 1) % 3 = 0.
                shownDirection = directions[(directions.indexOf(selected) + 1) % directions.size].direction
                // Redraws from the same stopAreas without a new request.
                show(binding, stopAreas)
            }
        }
        binding.allSchedulesButton.isVisible = shownLine != null
        // The button uses the shown direction, while departure taps use the argument's.
        binding.allSchedulesButton.setOnClickListener { openTimetable(shownLine, selected?.direction) }
    }

    /** The lines and directions shown are the candidates of the star, those already saved marked. */
    private suspend fun showFavorites(layout: FavoriteNextDeparturesLayout, stopAreas: List<SchedulesStopArea>) {
        // One candidate for each line and direction of every stop area, using a StopArea that
        // holds only the id and the name.
        val candidates = stopAreas.flatMap { schedules ->
            val stopArea = StopArea().apply { id = schedules.id; name = schedules.name }
            schedules.lines.flatMap { schedulesLine ->
                val line = schedulesLine.line ?: return@flatMap emptyList()
                schedulesLine.directions.map {
                    FavoritesFactory.getFavoriteSchedule(line, stopArea, it.direction?.direction, it.direction?.display)
                }
            }
        }
        // Runs on every load, so the candidates follow the latest answer, and the saved favourites
        // are fetched again each time.
        layout.setFavoriteSchedules(favoriteRepository.getFavoriteSchedulesAsync())
        layout.setFavoriteSchedulesCandidates(candidates)
        layout.setCallback { toggleFavorite(layout, it) }
    }

    private fun toggleFavorite(layout: FavoriteNextDeparturesLayout, schedule: IFavoriteSchedule<*>) {
        viewLifecycleOwner.lifecycleScope.launch {
            val favoriteId = schedule.favoriteId
            // A candidate without a favoriteId is not saved yet, so it is added; one with an id is
            // deleted by that id.
            if (favoriteId.isNullOrEmpty()) {
                // Waits for the add to report its first status other than LOADING before the list
                // is read again.
                favoriteRepository.addFavoriteSchedule(schedule).asFlow().first { it.status != Status.LOADING }
            } else {
                favoriteRepository.deleteSchedule(favoriteId)
            }
            // The saved list is read again after either change so that the star reflects it.
            layout.setFavoriteSchedules(favoriteRepository.getFavoriteSchedulesAsync())
        }
    }

    /**
     * Carries only the id and name from the arguments, for opening the line's detail at this stop
     * area.
     */
    private fun stopArea() = StopArea().apply {
        id = stopAreaId
        name = arguments?.getString(Nav.ARG_STOP_AREA_NAME)
    }

    private fun openLine(line: Line?) {
        val activity = activity as? MainCalbeRio ?: return
        LineDetailTabFragment.showFragment(activity, line ?: return, stopArea())
    }

    /**
     * direction defaults to the argument's; the all schedules button passes the shown one instead.
     * A missing stop area id or name is sent as an empty string.
     */
    private fun openTimetable(line: Line?, direction: String? = this.direction) {
        val activity = activity as? MainCalbeRio ?: return
        JourneyTimeTableNavigationHelper.launchFragment(
            activity, line ?: return,
            departureStopAreaId = stopAreaId.orEmpty(),
            departureStopAreaName = arguments?.getString(Nav.ARG_STOP_AREA_NAME).orEmpty(),
            realTimeApiDirectionType = direction.orEmpty()
        )
    }

    private companion object {
        /**
         * Passed as the last argument of every schedules request in load.
         */
        const val LIMIT = 10
    }
}
