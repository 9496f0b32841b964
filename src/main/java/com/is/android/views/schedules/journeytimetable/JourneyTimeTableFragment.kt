/*
 * Drives the timetable screen as a chain of steps. onViewCreated calls load, which asks the view
 * model for the line's directions with their stop points; the stopPointDirections observer picks a
 * stop point through showStopPoint and the StopPointDirectionLayout, whose onStopPointRetrieved or
 * onDirectionChange callbacks reach show. show fetches the stop's departures in the view's
 * coroutine scope, and render fills the hour table, destinations, notes and stop list. The view
 * model's stopPoint, scheduleDirections and scheduleDirectionsPosition, plus the direction field,
 * carry state between these steps and the change-direction button. Every failure ends in
 * showError, whose refresh button starts load again.
 */
package com.`is`.android.views.schedules.journeytimetable

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.instantbase.model.schedules.vehiclejourney.Timetable
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.databinding.SchedulesTimesheetFragmentBinding
import com.`is`.android.domain.network.location.line.getLineName
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture
import com.`is`.android.components.view.timeline.ThermometerView
import com.`is`.android.views.schedules.SharedSchedulesViewModel
import com.`is`.android.views.schedules.StopPointDirectionLayout
import com.`is`.android.views.schedules.showDownloadTimetable
import com.`is`.android.views.schedules.journeytimetable.JourneyTimeTableNavigationHelper as Nav
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

/**
 * The timetable of a line at a stop ([JourneyTimeTableNavigationHelper.TIMETABLE_FRAGMENT]): the
 * line's directions come from [SharedSchedulesViewModel]; the stop point of the direction asked for
 * (or the first one at the departure stop area) heads the screen, whose button turns to the other
 * direction; under it the day's departures there by hour, the destinations they show, and the
 * stops of the line in that direction with the stop and its next departure marked.
 */
class JourneyTimeTableFragment : NavigationFragment(), StopPointDirectionLayout.StopPointDirectionListener {

    private val service: InstantCoreService by inject()
    private val appNetworkManager: AppNetworkManager by inject()
    private val viewModel: SharedSchedulesViewModel by viewModel()

    /**
     * Set only between onCreateView and onDestroyView. Every method reads it into a local and
     * returns when it is null, so late callbacks touch no destroyed views.
     */
    private var binding: SchedulesTimesheetFragmentBinding? = null
    /**
     * Direction shown last. The change-direction button passes it along with the view model's stop
     * point and directions.
     */
    private var direction: ScheduleDirection? = null

    /**
     * Read from the arguments on every access as a typed Parcelable. It is null when there are no
     * arguments or no ARG_LINE entry.
     */
    private val line: Line? get() = arguments?.let { BundleCompat.getParcelable(it, Nav.ARG_LINE, Line::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SchedulesTimesheetFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val arguments = requireArguments()
        val line = line
        viewModel.line = line
        // Uses the line name when getLineName gives one, else the short name. The activity title
        // copies whatever text results.
        binding.dir.text = line?.getLineName() ?: line?.sname
        activity?.title = binding.dir.text
        // A missing stop area name is formatted in as an empty string.
        binding.destName.text = getString(R.string.timetable_stop, arguments.getString(Nav.ARG_STOP_AREA_NAME).orEmpty())
        binding.dateTimeText.text = DateFormat.getDateFormat(requireContext()).format(Date())
        showDownloadTimetable(line?.scheduleFiles, binding.downloadTimetable)
        binding.layoutStopPointDirection.setStopPointDirectionListener(this)
        // Uses the state at click time: the current stop point, the stored directions and the
        // direction shown last.
        binding.layoutStopPointDirection.setListenerChangeDirectionButton {
            binding.layoutStopPointDirection.changeDirection(viewModel.stopPoint, viewModel.scheduleDirections, direction)
        }
        binding.refreshButton.setOnClickListener { load() }
        // The directions are kept in the view model so that onDirectionChange and the
        // change-direction button can use them later.
        viewModel.stopPointDirections.observe(viewLifecycleOwner) { directions ->
            viewModel.scheduleDirections = directions
            showStopPoint(directions, arguments)
        }
        viewModel.stopPointDirectionsError.observe(viewLifecycleOwner) {
            binding.layoutStopPointDirection.handleError()
        }
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun load() {
        val binding = binding ?: return
        // Without a line id there is nothing to request. showError returns Unit, so this line
        // shows the error and leaves.
        val lineId = line?.id ?: return showError()
        binding.errorMessage.isVisible = false
        binding.refreshButton.isVisible = false
        binding.progressBar.isVisible = true
        // stopPoints = true is needed because showStopPoint searches each direction's stop points.
        // The answer arrives through the observers set in onViewCreated.
        viewModel.getStopPointDirections(lineId, stopPoints = true)
    }

    /** The stop point asked for, else the first one of the departure stop area (in the direction asked for, if any). */
    private fun showStopPoint(directions: List<ScheduleDirection>, arguments: Bundle) {
        // An empty direction type means every direction is searched.
        val directionType = arguments.getString(Nav.ARG_DIRECTION_TYPE).orEmpty()
        val stopAreaId = arguments.getString(Nav.ARG_STOP_AREA_ID)
        // An empty or missing stop point id falls back to the first stop point whose stop area id
        // equals ARG_STOP_AREA_ID, taking the matching directions in their order. If nothing
        // matches, the id is null.
        val stopPointId = arguments.getString(Nav.ARG_STOP_POINT_ID).takeUnless { it.isNullOrEmpty() }
            ?: directions.filter { directionType.isEmpty() || it.direction == directionType }
                .flatMap { it.stopPoints }.firstOrNull { it.stopArea?.id == stopAreaId }?.id
        // Cleared so that a stop point from an earlier round can't hide a failed lookup. If
        // getStopPoint leads to no show call, the value is still null afterwards and the layout
        // shows its error.
        viewModel.stopPoint = null
        binding?.layoutStopPointDirection?.getStopPoint(directions, stopPointId, directionType)
        if (viewModel.stopPoint == null) binding?.layoutStopPointDirection?.handleError()
    }

    override fun onStopPointRetrieved(
        stopPoint: StopPoint?,
        scheduleDirectionList: List<ScheduleDirection>?,
        scheduleDirection: ScheduleDirection?
    ) {
        // Any missing part leads to the error state rather than a partial timetable.
        if (stopPoint == null || scheduleDirection == null || scheduleDirectionList == null) return showError()
        show(stopPoint, scheduleDirection, scheduleDirectionList)
    }

    override fun onDirectionChange(stopPoint: StopPoint, currentScheduleDirection: ScheduleDirection) {
        // Nothing can be shown before the first directions have arrived.
        val directions = viewModel.scheduleDirections ?: return
        binding?.layoutStopPointDirection?.updateHeaderDirection(stopPoint, currentScheduleDirection, directions)
        show(stopPoint, currentScheduleDirection, directions)
    }

    private fun show(stopPoint: StopPoint, scheduleDirection: ScheduleDirection, directions: List<ScheduleDirection>) {
        viewModel.stopPoint = stopPoint
        // indexOf gives -1 when the direction is not in the list.
        viewModel.scheduleDirectionsPosition = directions.indexOf(scheduleDirection)
        direction = scheduleDirection
        val lineId = line?.id ?: return
        // Launched in the view lifecycle scope, so a pending request is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = try {
                service.getSchedulesStopPointDirection(appNetworkManager.id, lineId, stopPoint.id, scheduleDirection.direction, null, null)
            } catch (e: Exception) {
                // A thrown request error is logged and handled like a missing response.
                Timber.w(e)
                null
            }
            // A non-successful response, an empty body and a missing stop area list all end in
            // showError.
            val stopAreas = response?.takeIf { it.isSuccessful }?.body()?.stopAreas ?: return@launch showError()
            // For each stop area, each line contributes its own times first and then the times of
            // each of its directions. That order decides the first and last times shown and the
            // departure given to showStops.
            val times = stopAreas.flatMap { it.lines }.flatMap { line -> line.times + line.directions.flatMap { it.times } }
            render(stopPoint, scheduleDirection, times)
        }
    }

    private fun render(stopPoint: StopPoint, scheduleDirection: ScheduleDirection, times: List<NextDeparture>) {
        val binding = binding ?: return
        val context = requireContext()
        binding.progressBar.isVisible = false
        // The message text is always set to the no-departures string, replacing any earlier error
        // text, but it is visible only when there are no departures.
        binding.errorMessage.isVisible = times.isEmpty()
        binding.errorMessage.setText(R.string.next_departures_none)
        // The time at the stop as the server words it: hour and minutes of "yyyy-MM-ddTHH:mm".
        val hours = times.mapNotNull { it.departuredatetime?.takeIf { time -> time.length >= 16 } }
            .map { it.substring(11, 13) to it.substring(14, 16) }
        // First and last follow the server's order, with no sorting, and an empty list clears the
        // text. Times shorter than 16 characters are left out of the hours but still count for
        // destinations, notes and the next departure.
        binding.firstLastDepartureInfoText.text = hours.takeIf { it.isNotEmpty() }?.let {
            getString(R.string.timetable_first_last, it.first().let { (h, m) -> "$h:$m" }, it.last().let { (h, m) -> "$h:$m" })
        }
        // Cleared first so that a direction change or a reload replaces the rows instead of adding
        // to them.
        binding.tableTimesheet.removeAllViews()
        // groupBy keeps first-seen order. For example, 07:05, 07:35 and 08:10 give a row 07
        // holding 05 and 35, then a row 08 holding 10.
        hours.groupBy({ it.first }, { it.second }).forEach { (hour, minutes) ->
            binding.tableTimesheet.addView(TableRow(context).apply {
                addView(TextView(context).apply { text = hour; setPadding(0, 0, 32, 0) })
                minutes.forEach { addView(TextView(context).apply { text = it; setPadding(0, 0, 24, 0) }) }
            })
        }
        // Null destinations are dropped and repeated ones appear once.
        binding.layoutDestinationDisplays.setDestinationDisplays(times.mapNotNull { it.destinationdisplay }.distinct())
        binding.tableNotes.removeAllViews()
        // Notes likewise skip null and empty text and appear once each.
        times.mapNotNull { it.info?.takeIf(String::isNotEmpty) }.distinct().forEach {
            binding.tableNotes.addView(TableRow(context).apply { addView(TextView(context).apply { text = it }) })
        }
        // The first departure of the list, or null when there is none.
        showStops(stopPoint, scheduleDirection.stopPoints, times.firstOrNull())
    }

    /** The stops of the direction, each a [JourneyTimetableViewHolder]; the stop shown carries its next departure. */
    private fun showStops(stopPoint: StopPoint, stopPoints: List<StopPoint>, next: NextDeparture?) {
        val container = binding?.root?.findViewById<LinearLayout>(R.id.timetable_journey_stops) ?: return
        val line = line ?: return
        // coloururl is parsed with a leading #. A null or malformed value makes parseColor throw,
        // and -1 is used instead.
        val color = runCatching { Color.parseColor("#" + line.coloururl) }.getOrDefault(-1)
        // -1 when the shown stop is not in this direction; then no row receives the departure.
        val selected = stopPoints.indexOfFirst { it.id == stopPoint.id }
        container.removeAllViews()
        stopPoints.forEachIndexed { position, stop ->
            val row = LayoutInflater.from(container.context).inflate(R.layout.journey_timetable_item, container, false)
            val timetable = Timetable().apply {
                stoppointid = stop.id
                stoppointname = stop.name
                linemode = line.mode
                if (position == selected && next != null) {
                    departuretime = next.departuredatetime
                    // departurewait is parsed as a whole number and multiplied by 60. For example,
                    // "5" gives 300, and a null or non-numeric value gives 0.
                    departurewait = (next.departurewait?.toIntOrNull() ?: 0) * 60
                    realtime = next.realtime
                }
            }
            JourneyTimetableViewHolder(row).apply {
                setThermometerViewImagePosition(
                    when (position) {
                        // The branches are checked in order, so a single-stop list marks its only
                        // row as first.
                        0 -> ThermometerView.POSITION_FIRST
                        stopPoints.lastIndex -> ThermometerView.POSITION_LAST
                        else -> ThermometerView.POSITION_MIDDLE
                    }
                )
                bindView(container.context, timetable, line.id, color, stopPoint.id, selected, position)
            }
            container.addView(row)
        }
    }

    /**
     * Hides the progress bar and shows the no-connection message with the refresh button, which
     * runs load again.
     */
    private fun showError() {
        val binding = binding ?: return
        binding.progressBar.isVisible = false
        binding.errorMessage.isVisible = true
        binding.errorMessage.setText(com.calberio.core.R.string.error_network_not_connected)
        binding.refreshButton.isVisible = true
    }
}
