/*
 * Gathers the stateless formatting and layout helpers the timeline rows call. They build the texts
 * for durations, subtitles, destinations, line names and step headers. They also give the vertical
 * positions and visibility of the intermediate stop points that the decoration draws. All members
 * are @JvmStatic, so Java rows can call them as static methods.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.base

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.instantbase.model.WheelChairBoarding
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.trip.results.step.Step
import com.`is`.android.R
import com.`is`.android.sharedextensions.toDateFromIso8601
import com.`is`.android.views.guiding.utils.getGuidingStepStatus
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops

/**
 * Texts and positions that the roadmap timeline rows share.
 */
object TimelineViewHolderHelper {

    /** A step duration ([durationInSec] seconds) as the timeline shows it: hours and minutes. */
    @JvmStatic
    fun formatDuration(durationInSec: Int, resources: Resources): CharSequence =
        CoreFormatTools.formatDurationToDisplay(
            durationInSec,
            resources,
            CoreFormatTools.DurationDepth.Hour,
            hideSecondsNumbers = true
        )

    /** "Towards <destination>", or nothing when there is no destination. */
    @JvmStatic
    fun formatSubtitle(destination: String?, context: Context): CharSequence =
        if (destination.isNullOrBlank()) "" else context.getString(R.string.roadmap_v2_timeline_subtitle, destination)

    /** What to do in [step] and where it ends: "Walk to <stop>", "Get off at <stop>"... */
    @JvmStatic
    fun formatDestination(step: Step?, resources: Resources): String =
        "${step.getGuidingStepStatus(resources)} ${step?.to?.name.orEmpty()}".trim()

    /** The line's short and long names, e.g. "C3 Gare Saint-Paul - Vaulx"; empty without a line. */
    @JvmStatic
    fun formatLineName(line: Line?): String =
        line?.let { listOfNotNull(it.sname, it.lname).filter { name -> name.isNotBlank() }.joinToString(" ") }.orEmpty()

    /** Hides [textView] while it has no text, shows it otherwise. */
    @JvmStatic
    fun hideTextViewIfEmpty(textView: TextView) {
        textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * "<time> <location>, <city>": the time of [floatingHour] (an ISO 8601 date, else shown as
     * given), then the place and its city, each left out when missing; the city is left out too
     * when the location already names it.
     */
    @JvmStatic
    fun getDepartureInfos(floatingHour: String?, location: String?, cityName: String?, context: Context): CharSequence {
        // A blank hour gives no time, and a value toDateFromIso8601 can't read is shown as given.
        val hour = floatingHour?.takeIf { it.isNotBlank() }?.let { value ->
            value.toDateFromIso8601()?.let { CoreFormatTools.getHours(it) } ?: value
        }
        // The city is dropped when it is blank or already inside the location, ignoring case, and
        // kept when there is no location. For example, location "Station Square" with city
        // "Riverton" gives "Station Square, Riverton", while location "Riverton Station" gives
        // just "Riverton Station".
        val place = listOfNotNull(
            location?.takeIf { it.isNotBlank() },
            cityName?.takeIf { it.isNotBlank() && location?.contains(it, ignoreCase = true) != true }
        ).joinToString(", ")
        // Missing parts are left out together with their separator, so with nothing at all the
        // result is empty.
        return listOfNotNull(hour, place.takeIf { it.isNotEmpty() }).joinToString(" ")
    }

    /**
     * The header of a step: its departure time and place ([getDepartureInfos]), followed by the
     * wheelchair mark when [showPMRIcons] and the place is accessible.
     */
    @JvmStatic
    fun formatHeaderTitle(step: Step, showPMRIcons: Boolean, context: Context): CharSequence {
        val infos = getDepartureInfos(step.departureHour, step.from?.name, step.from?.city, context)
        // Only AVAILABLE counts, and a step without a start place is not accessible.
        val accessible = step.from?.wheelchairboarding == WheelChairBoarding.AVAILABLE
        // The mark follows the infos after one space.
        return if (showPMRIcons && accessible) "$infos ${context.getString(R.string.roadmap_v2_timeline_accessible_mark)}" else infos
    }

    /** Y of each shown intermediate stop of [stopsLayout], relative to [itemView]. */
    @JvmStatic
    fun getIntermediatesPointsY(itemView: View, stopsLayout: TimelineIntermediateStepsLayoutStops): IntArray =
        stopsLayout.stopViews().map { stop ->
            var y = stop.top + stop.height / 2
            // stop.top is relative to its direct parent, so each ancestor's top is added on the
            // way up to itemView; for example, a 20-high stop at top 10 in a container at top 100
            // gives 10 + 10 + 100 = 120.
            var parent = stop.parent as? View
            while (parent != null && parent !== itemView) {
                y += parent.top
                parent = parent.parent as? View
            }
            y
        }.toIntArray()

    /** 1 for each intermediate stop of [stopsLayout] that is shown, 0 while the panel is folded. */
    @JvmStatic
    fun getIntermediatesPointsYVisibility(itemView: View, stopsLayout: TimelineIntermediateStepsLayoutStops): FloatArray =
        stopsLayout.stopViews().map { if (stopsLayout.isExpanded && stopsLayout.visibility == View.VISIBLE) 1f else 0f }.toFloatArray()
}
