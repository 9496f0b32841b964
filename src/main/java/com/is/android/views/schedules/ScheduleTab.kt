/*
 * Defines the tabs of the schedules screen as a sealed hierarchy, where each tab carries a title
 * string resource and an optional drawable icon. Lines is open so that its nested objects Bus,
 * Tram, Metro and Rer can inherit from it, each with its own list of transport modes, title and
 * icon. fromString turns a name key into a tab and throws on any key it does not know.
 */
package com.`is`.android.views.schedules

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.R
import com.calberio.core.data.transport.getDrawable
import com.calberio.model.core.data.transport.Modes

/**
 * Title and icon are open so that Lines can override them with annotated constructor properties
 * that have defaults.
 */
sealed class ScheduleTab(open val title: Int, open val icon: Int?) {
    object Fav : ScheduleTab(R.string.favorite, com.`is`.android.R.drawable.ic_star_black_32dp)

    /**
     * A plain Lines() has an empty modes list and the generic lines title and icon.
     */
    open class Lines(
        val modes: List<Modes> = emptyList(),
        @StringRes override val title: Int = R.string.schedules_tab_lines_title,
        @DrawableRes override val icon: Int? = com.`is`.android.R.drawable.ic_lines
    ) : ScheduleTab(title, icon) {
        object Bus : Lines(
            listOf(Modes.BUS),
            R.string.stif_bus_line,
            Modes.BUS.getDrawable()
        )

        object Tram : Lines(
            listOf(Modes.TRAMWAY),
            R.string.stif_tramway_line,
            Modes.TRAMWAY.getDrawable()
        )

        /**
         * One Metro tab groups metro, rail shuttle and funicular, and its icon comes from the
         * metro mode.
         */
        object Metro : Lines(
            listOf(Modes.METRO, Modes.RAILSHUTTLE, Modes.FUNICULAR),
            R.string.stif_metro_line,
            Modes.METRO.getDrawable()
        )

        /**
         * Unlike Bus, Tram and Metro, Rer uses a fixed drawable rather than one derived from a
         * mode.
         */
        object Rer : Lines(
            listOf(Modes.TRAIN_RAPIDTRANSIT, Modes.LOCALTRAIN),
            R.string.stif_rapidtransit_line,
            com.`is`.android.R.drawable.ic_train_rer_reduced
        )
    }

    object Stops : ScheduleTab(R.string.stops, com.`is`.android.R.drawable.ic_stop_point_schedule_around)
	
	object Train : ScheduleTab(R.string.schedules_tab_title_train, R.drawable.ic_mode_train)
    object Flight : ScheduleTab(R.string.flights, R.drawable.ic_mode_flight)
	
    object MultiSearchStopAreaLineCity : ScheduleTab(
        R.string.schedules,
        com.`is`.android.R.drawable.ic_multi_map_around
    )

    companion object {
        /**
         * Matching is exact and case-sensitive, so "fav" throws IllegalArgumentException. "LINES"
         * builds a new Lines instance on each call, while every other key returns a singleton
         * object.
         */
        fun fromString(name: String): ScheduleTab {
            return when (name) {
                "FAV" -> Fav
                "LINES" -> Lines()
                "BUS" -> Lines.Bus
                "TRAM" -> Lines.Tram
                "METRO" -> Lines.Metro
                "RER" -> Lines.Rer
                "STOPS" -> Stops
                "TRAIN" -> Train
                "FLIGHT" -> Flight
                "MULTISEARCH_STOPAREA_LINE_CITY" -> MultiSearchStopAreaLineCity
                else -> throw IllegalArgumentException("Schedule tab Fragment type [$name] unknown")
            }
        }
    }
}
