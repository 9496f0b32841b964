/*
 * Fills the around-me detail view for a clustered line/stop point with a list of its lines, and
 * sends a tap on a line to a schedule screen. add builds the adapter and sets up the recycler and
 * dividers. It then fills the adapter's items in a coroutine bound to the fragment's lifecycle.
 * onLineClicked finds a stop point and converts the line and stop models into the Line and
 * StopPoint types that schedule navigation expects. It then records an analytics event and picks
 * one of three destinations, based on the line's schedule search mode and whether a departure
 * group came with the click.
 */
package com.calberio.homearoundme.ui.aroundme.aroundmedetailviewproviders

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.attendance.AttendanceInterop
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProvider
import com.calberio.feature.interop.homearoundme.AroundMeDetailViewProviderViewBinding
import com.calberio.feature.interop.homearoundme.model.ClusteredLineStopPoint
import com.calberio.feature.interop.homearoundme.model.FavoriteResult
import com.calberio.feature.interop.homearoundme.model.LineDepartureGroup
import com.calberio.feature.interop.homearoundme.model.Transport
import com.calberio.homearoundme.ui.aroundme.adapter.lineDetailAdapter
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.model.core.data.place.Place
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras
import com.`is`.android.sharedextensions.gone
import com.`is`.android.sharedextensions.visible
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.journeytimetable.JourneyTimeTableNavigationHelper
import com.`is`.android.views.schedules.nextdepartures.NextDeparturesNavigationHelper
import com.`is`.android.views.schedules.stops.LineDetailTabFragment
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * attendanceInterop may be null and is passed as-is to the adapter, while fusedLocationClient
 * supplies the last known position that only the next-departures route uses.
 */
class DefaultClusteredLineStopPointAroundMeDetailViewProvider(
    private val attendanceInterop: AttendanceInterop?,
    private val fusedLocationClient: FusedLocationClient,
    private val tagManager: SDKTagManager,
) : AroundMeDetailViewProvider<ClusteredLineStopPoint> {
    override fun add(
        activity: FragmentActivity,
        fragment: NavigationFragment,
        view: AroundMeDetailViewProviderViewBinding,
        item: ClusteredLineStopPoint,
        onAddAsFavorite: suspend () -> Result<FavoriteResult>,
        onRemoveFromFavorites: suspend () -> Result<Unit>,
    ) {
        // The adapter gets the grouped departures as its known arrivals, and its click lambda
        // captures item, activity and fragment so each tap can be forwarded to onLineClicked with
        // the tapped line, schedule direction, stop point and departure group.
        val lineDetailAdapter = lineDetailAdapter(
            knownArrivalMap = item.groupedLineDepartures,
            attendanceInterop = attendanceInterop,
            fragment = fragment,
            onClick = { line, schedule, stopPoint, lineDepartureGroup ->
                onLineClicked(
                    clusteredLineStopPoint = item,
                    placeStopPoint = stopPoint,
                    homeLine = line,
                    direction = schedule?.direction,
                    directionDisplay = schedule?.destinationDisplay,
                    defaultScheduleSearchMode = "",
                    lineDepartureGroup = lineDepartureGroup,
                    activity = activity,
                    navController = fragment.findNavController(),
                )
            },
        )

        with(view) {
            lineDetailRecycler.adapter = lineDetailAdapter
            lineDetailRecycler.layoutManager = LinearLayoutManager(lineDetailRecycler.context)
            lineDetailRecycler.addItemDecoration(
                DividerItemDecoration(
                    lineDetailRecycler.context,
                    DividerItemDecoration.VERTICAL,
                )
            )
            headerDivider.visible(true)
            secondaryButtonsDivider.gone(false)
        }

        // The coroutine is tied to the fragment's lifecycle scope, so it is cancelled if the
        // fragment is destroyed before it runs.
        fragment.lifecycleScope.launch {
            val stopAreaLines = item.data.map { it.line }
            // Each departure group is destructured by position (first component is the line id,
            // fourth the schedules) and matched to a stop-area line by id. Groups for unknown
            // lines are dropped. If nothing matches, every stop-area line is used unchanged.
            val linesWithDepartures = item.groupedLineDepartures.mapNotNull { (lineId, _, _, schedules) ->
                stopAreaLines.find { it.id == lineId }?.copy(schedules = schedules)
            }.ifEmpty { stopAreaLines }
            // Lines without departures are listed after the ones that have some
            val missingLineIds = stopAreaLines.map(Transport.Line::id) subtract
                linesWithDepartures.map(Transport.Line::id).toSet()
            lineDetailAdapter.items = linesWithDepartures + stopAreaLines.filter { it.id in missingLineIds }
        }
    }

    private fun onLineClicked(
        clusteredLineStopPoint: ClusteredLineStopPoint,
        placeStopPoint: Place.StopPoint?,
        homeLine: Transport.Line,
        direction: String?,
        directionDisplay: String?,
        defaultScheduleSearchMode: String,
        lineDepartureGroup: LineDepartureGroup?,
        activity: FragmentActivity,
        navController: NavController,
    ) {
        // The tapped stop point is preferred. Otherwise the first cluster entry whose line id
        // matches is used. If neither exists, the method returns without tracking or navigating.
        val stopPoint = placeStopPoint
            ?: clusteredLineStopPoint.data.find { it.line.line.id == homeLine.line.id }?.stopPoint
            ?: return
        with(homeLine.line) {
            // location pairs the last known position with the cluster's coordinates, and is null
            // when no position is available.
            val location = fusedLocationClient.lastPosition?.run {
                this to clusteredLineStopPoint.latLng
            }
            // The expression builds ((Line, StopPoint), location), which the let below
            // destructures.
            Line().apply {
                id = this@with.id
                operatorid = operatorId
                sname = this@with.sName
                lname = this@with.lName
                coloururl = color
                imageTimestamp = this@with.imageTimestamp
                imageName = this@with.imageName
                mode = this@with.mode.mode
                favoriteModes = this@with.favoriteModes
                // The line's first search mode wins, and the passed default applies only when the
                // line lists none.
                schedulesearchmode = scheduleSearchModes.firstOrNull() ?: defaultScheduleSearchMode
                hasTwitter = this@with.hasTwitter
            } to StopPoint().apply {
                id = stopPoint.id
                lat = stopPoint.latLng.latitude
                lon = stopPoint.latLng.longitude
                name = stopPoint.name
                city = stopPoint.city
                // The stop area is copied only when the source stop point has one; otherwise every
                // stop-area value handed to the destinations below is null.
                stopArea = stopPoint.stopArea?.let {
                    StopArea().apply {
                        id = it.id
                        name = it.name
                        city = it.city
                        lat = it.latLng.latitude
                        lon = it.latLng.longitude
                    }
                }
            } to location
        }.let { (lineAndStop, location) ->
            val (line, stop) = lineAndStop
            // The event carries the line's short name and is sent before navigation, whichever
            // branch is taken.
            tagManager.track {
                mixpanel(Events.SCHEDULES_ACTION.value) {
                    extras = extras {
                        extra("line" to line.sname)
                    }
                }
            }
            // The search mode is compared after upper-casing with the default locale, so it is
            // case-insensitive. The activity must be a MainCalbeRio in every branch, because each
            // cast throws otherwise.
            if (line.schedulesearchmode.uppercase(Locale.getDefault()) == "TWO_STATIONS") {
                LineDetailTabFragment.showFragment(
                    activity as MainCalbeRio,
                    line,
                    stop.stopArea,
                    fromAroundMe = true
                )
            } else {
                // With no departure group, the journey timetable opens from the stop area. With a
                // group, next departures open for the exact stop, with blank direction strings
                // turned into null and the location pair split into its two positions.
                if (lineDepartureGroup == null)
                    JourneyTimeTableNavigationHelper.launchFragment(
                        activity as MainCalbeRio,
                        line,
                        stop.stopArea?.id,
                        null,
                        stop.stopArea?.name,
                        stop.stopArea?.existingElevator,
                        lat = stop.stopArea?.lat,
                        lon = stop.stopArea?.lon,
                        stopPointId = stop.id,
                        stopPointName = stop.name
                    )
                else
                    NextDeparturesNavigationHelper.launchFragment(
                        activity as MainCalbeRio,
                        navController,
                        line,
                        stop,
                        direction?.ifBlank { null },
                        directionDisplay?.ifBlank { null },
                        location?.first,
                        location?.second
                    )
            }
        }
    }
}
