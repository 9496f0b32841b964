/*
 * Builds the screen in code: a bell, a two-tab row, the stops layout and a disruptions container
 * stacked in a vertical LinearLayout. The tabs only switch which of the two bottom views is
 * visible. onCreate copies the arguments into LineDetailViewModel.
 * LineStopPointsDirectionViewModel loads the stops and exposes LineStopState, which render draws,
 * picking the first direction itself when none is selected. The bell follows
 * favoriteRepository.favoriteLines, and adding or removing the line goes through
 * favoriteLineListener. binding and favorite exist only while the view does.
 */
package com.`is`.android.views.schedules.stops

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.instantbase.model.line.Line
import com.calberio.sdk.data.commons.Status
import com.calberio.sdktagmanager.SDKTagManager
import com.google.android.material.tabs.TabLayout
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.views.favorites.favoritelines.FavoriteLinesListFragment
import com.`is`.android.R
import com.`is`.android.views.disruptions.FavoriteLineDisruptionLayout
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.instantbase.model.stop.StopPoint
import com.`is`.android.databinding.LineStopPointsDirectionFragmentBinding
import com.`is`.android.domain.network.location.line.getLineName
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.journeytimetable.JourneyTimeTableNavigationHelper
import com.`is`.android.views.schedules.showDownloadTimetable
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The detail of a line: its stop points in one direction at a time (the direction header switches
 * to the other one), starting with the direction that serves the stop area it was opened for, and
 * the line's timetables to download, a stop opening the line's timetable there; its disruptions in a second tab. Its
 * bell ([FavoriteLineDisruptionLayout]) keeps the line among the favourite lines, or removes it: on for a favourite line
 * with traffic alerts, muted for one without, off for another line. The line comes in the "line"
 * argument, the first tab shown in "tab_position" (the last tab for a higher position).
 */
class LineDetailTabFragment : NavigationFragment() {

    /**
     * detailViewModel keeps the arguments and the start tab; viewModel keeps the loaded stops and
     * the selected direction.
     */
    private val detailViewModel: LineDetailViewModel by viewModel()
    private val viewModel: LineStopPointsDirectionViewModel by viewModel()
    private val favoriteRepository: FavoriteRepository by inject()
    private val sdkTagManager: SDKTagManager by inject()

    /**
     * Both are cleared in onDestroyView, so render and the favourites observer find null
     * afterwards and do nothing.
     */
    private var binding: LineStopPointsDirectionFragmentBinding? = null
    private var favorite: FavoriteLineDisruptionLayout? = null
    /**
     * Created with the fragment, so it outlives view recreation; a stop tap goes to openTimetable.
     */
    private val adapter = StopPointsAdapter(::openTimetable)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // Copied into the view model, which outlives this fragment instance's views.
        detailViewModel.line = arguments.getParcelable(ARG_LINE)
        detailViewModel.stopArea = arguments.getSerializable(ARG_STOP_AREA) as? StopArea
        // A position below 0, including the -1 that showFragment writes for none, is stored as
        // null.
        detailViewModel.startTabPos = arguments.getInt(ARG_TAB_POSITION, -1).takeIf { it >= 0 }
    }

    /** The tabs: the stops of the line, then its disruptions (shown below the tab row). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val stops = LineStopPointsDirectionFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
        // The id lets showTab target this container and lets findFragmentById detect a disruptions
        // fragment that was already added.
        val disruptions = FrameLayout(context).apply { id = R.id.line_detail_disruptions_container }
        val tabs = TabLayout(context).apply {
            addTab(newTab().setText(R.string.stops))
            addTab(newTab().setText(R.string.line_detail_disruptions_tab))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selecting a tab only switches visibility and may add the disruptions fragment;
                // nothing is reloaded.
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position, stops, disruptions)
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
        }
        // A factory rather than one instance, because each view needs its own LayoutParams; with
        // height 0 and weight 1, the visible one of the two fills the rest.
        val weight = { LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f) }
        val bell = FavoriteLineDisruptionLayout(context).apply { setListener(favoriteLineListener, sdkTagManager) }
            .also { favorite = it }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bell)
            addView(tabs)
            addView(stops, weight())
            addView(disruptions, weight())
            // Clamped to the existing tabs: tabPosition 5 with two tabs gives 1, and null gives 0.
            val start = (detailViewModel.startTabPos ?: 0).coerceIn(0, tabs.tabCount - 1)
            // showTab is also called directly, because selecting the first tab, which is already
            // selected, raises no onTabSelected.
            tabs.getTabAt(start)?.select()
            showTab(start, stops, disruptions)
        }
    }

    private fun showTab(position: Int, stops: View, disruptions: View) {
        stops.isVisible = position == 0
        disruptions.isVisible = position == 1
        // Without a line the tabs still switch, but no disruptions fragment is added.
        val line = detailViewModel.line ?: return
        // The disruptions fragment is created once, on the first showing of the tab; one restored
        // by the child FragmentManager is found and kept.
        if (position == 1 && childFragmentManager.findFragmentById(R.id.line_detail_disruptions_container) == null) {
            // commitAllowingStateLoss lets the transaction run even after the state has been
            // saved, at the cost of not restoring it.
            childFragmentManager.beginTransaction()
                .replace(R.id.line_detail_disruptions_container, LineDisruptionsV2Fragment.newInstance(line.id, detailViewModel.current))
                .commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val line = detailViewModel.line
        // The title is getLineName, else the short name; without a line it is null.
        activity?.title = line?.getLineName() ?: line?.sname
        showDownloadTimetable(line?.scheduleFiles, binding.downloadTimetable)
        binding.stoplist.layoutManager = LinearLayoutManager(requireContext())
        binding.stoplist.adapter = adapter
        // A pull and the error button both force a reload with refresh = true.
        binding.refreshLayout.setOnRefreshListener { viewModel.fetchLine(refresh = true) }
        binding.refreshButton.setOnClickListener { viewModel.fetchLine(refresh = true) }
        // Switches to the first direction other than the selected one. With A, B and C and A
        // selected it goes to B, and from B back to A, never to C; with a single direction nothing
        // happens.
        binding.layoutStopPointDirection.setListenerChangeDirectionButton {
            val state = viewModel.lineStops.value
            val others = state.directions.filter { it.direction != state.selectedDirection?.direction }
            others.firstOrNull()?.let {
                binding.layoutStopPointDirection.rotateButton()
                viewModel.setSelectedDirection(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED and restarts on each start, so render never draws on a
            // stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.lineStops.collect(::render)
            }
        }
        viewModel.fetchLine()
        // Evaluated again on every change of the favourite lines: the line counts as favourite
        // when its id is in the list.
        favoriteRepository.favoriteLines.observe(viewLifecycleOwner) { lines ->
            val line = detailViewModel.line
            val favoriteLine = lines.data?.firstOrNull { it.id == line?.id }
            val alerted = line != null && AlertingCompat.isLineSubscribedForAlerting(line.id, requireContext())
            // The third argument is true when the line has no alerting subscription, and the
            // favoriteId is passed along for removal.
            favorite?.build(line, favoriteLine != null, !alerted, favoriteLine?.favoriteId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        favorite = null
    }

    private fun render(state: LineStopPointsDirectionViewModel.LineStopState) {
        val binding = binding ?: return
        // Loading and error flags are applied for every state, before the early returns below.
        binding.refreshLayout.isRefreshing = state.loading
        binding.errorContainer.isVisible = state.exception != null
        binding.refreshButton.isVisible = state.exception != null
        // While loading, or with no directions, the list keeps its previous rows.
        if (state.loading || state.directions.isEmpty()) return
        val selected = state.selectedDirection
        if (selected == null) {
            // First shown: the direction serving the stop area the screen was opened for, else the first one.
            val stopAreaId = detailViewModel.stopArea?.id
            viewModel.setSelectedDirection(
                state.directions.firstOrNull { direction -> direction.stopPoints.any { it.stopArea?.id == stopAreaId } }
                    ?: state.directions.first()
            )
            // Drawing is left to a later render in which the selection is set.
            return
        }
        binding.layoutStopPointDirection.setDirectionStopContainerVisibility(true)
        binding.layoutStopPointDirection.setDestinationStopText(selected.display ?: "--")
        binding.layoutStopPointDirection.setChangeDirectionButtonVisibility(state.directions.size > 1)
        // The stop points come from the direction entry whose key matches the selected one; no
        // match gives an empty list.
        adapter.stopPoints = state.directions.firstOrNull { it.direction == selected.direction }?.stopPoints.orEmpty()
    }

    /** The bell: keeps the line among the favourite lines, then shows them; or removes it with its traffic alerts. */
    private val favoriteLineListener = object : FavoriteLineDisruptionLayout.FavoriteLineActionListener {
        override fun onFavoriteLineAdd(layout: FavoriteLineDisruptionLayout, context: Context, line: Line) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The converted line is sent as both the id and the data of the request, and the
                // favourite lines screen opens after the add call returns.
                val isLine = FavoritesFactory.getISLine(line)
                favoriteRepository.addFavoriteLineAsync(FavoriteLineRequest<ISLine>().apply { id = isLine.id; data = isLine })
                (activity as? MainCalbeRio)?.navController?.navigate(FavoriteLinesListFragment.newInstance())
            }
        }

        override fun onFavoriteLineRemove(layout: FavoriteLineDisruptionLayout, context: Context, line: Line, id: String) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The alert subscription is removed before the favourite, which is then awaited
                // until its status leaves LOADING. Nothing here redraws the bell; that is left to
                // the favoriteLines observer.
                AlertingCompat.removeSubscriptionForLineId(line.id, context)
                favoriteRepository.deleteFavoriteLine(id).asFlow().first { it.status != Status.LOADING }
            }
        }
    }

    /** The timetable of the line at [stopPoint], in the direction shown. */
    private fun openTimetable(stopPoint: StopPoint) {
        // The direction is read from the view model's state at tap time, so it follows switches;
        // missing ids and names are sent as empty strings.
        val activity = activity as? MainCalbeRio ?: return
        JourneyTimeTableNavigationHelper.launchFragment(
            activity, detailViewModel.line,
            departureStopAreaId = stopPoint.stopArea?.id.orEmpty(),
            departureStopAreaName = stopPoint.name.orEmpty(),
            realTimeApiMonitoringRef = stopPoint.id.orEmpty(),
            realTimeApiStopPlaceName = stopPoint.name.orEmpty(),
            realTimeApiDirectionType = viewModel.lineStops.value.selectedDirection?.direction.orEmpty()
        )
    }

    /** The stop points of the shown direction, by name; a tap opens the stop's timetable. */
    private class StopPointsAdapter(private val onClick: (StopPoint) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Every assignment redraws the whole list.
         */
        var stopPoints: List<StopPoint> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Rows use the platform simple_list_item_1 layout, whose root is a TextView, which the
         * cast in onBindViewHolder relies on.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val stopPoint = stopPoints[position]
            (holder.itemView as TextView).text = stopPoint.name
            // A new listener on every bind captures that row's stop point, so a recycled row never
            // opens its previous stop.
            holder.itemView.setOnClickListener { onClick(stopPoint) }
        }

        override fun getItemCount(): Int = stopPoints.size
    }

    companion object {
        /** Read by LineStopPointsDirectionViewModel from its saved state. */
        const val ARG_LINE = "line"
        private const val ARG_STOP_AREA = "stop_area"
        private const val ARG_TAB_POSITION = "tab_position"
        private const val ARG_FROM_AROUND_ME = "from_around_me"

        /**
         * Opens the detail of [line] in the main activity; [stopArea] picks the first direction shown,
         * [tabPosition] the tab to start on.
         */
        @JvmOverloads
        fun showFragment(
            activity: MainCalbeRio,
            line: Line,
            stopArea: StopArea? = null,
            tabPosition: Int? = null,
            fromAroundMe: Boolean = false,
        ) {
            // A null tabPosition is written as -1, which onCreate reads back as no start tab, so
            // the first tab shows.
            activity.navController.navigate(
                LineDetailTabFragment(),
                bundleOf(
                    ARG_LINE to line,
                    ARG_STOP_AREA to stopArea,
                    ARG_TAB_POSITION to (tabPosition ?: -1),
                    ARG_FROM_AROUND_ME to fromAroundMe,
                )
            )
        }
    }
}
