/*
 * Binds one NextDepartures entry into its row: the line icon built from the line's colours, the
 * destination, and all departures joined by single spaces. The private constructor means a row can
 * only be made through Builder. Builder carries the two display flags, which start as showLine
 * false and displayLastMinutes true.
 */
package com.`is`.android.views.schedules.nextdepartures

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.ui.LineIconViewV2
import com.`is`.android.R
import com.`is`.android.domain.schedules.nextdepartures.NextDepartures
import com.`is`.android.sharedextensions.parseColor

/**
 * A row of the next departures of a line towards a destination (layout nextdepartures_item): the
 * line when [showLine], the destination and the departures, as minutes left when
 * [displayLastMinutes] and the server gives the wait, else as hours.
 */
class NextDepartureViewHolder private constructor(
    itemView: View,
    private val showLine: Boolean,
    private val displayLastMinutes: Boolean,
) : RecyclerView.ViewHolder(itemView) {

    fun bindView(context: Context, nextDepartures: NextDepartures) {
        val line = nextDepartures.line
        itemView.findViewById<LineIconViewV2>(R.id.line_icon_view).apply {
            // The icon is hidden when showLine is off or the entry has no line; for a present line
            // it is still built while hidden.
            isVisible = showLine && line != null
            line?.let {
                // Color.BLACK and Color.WHITE are passed to parseColor as the fallbacks for the
                // background and text colours.
                build(it.id, it.color.parseColor(Color.BLACK), it.textColor.parseColor(Color.WHITE), it.sname, it.imageTimestamp, it.imageName, true)
            }
        }
        itemView.findViewById<TextView>(R.id.destination_text).text = nextDepartures.destination
        // For each departure, the server's wait text is used when minutes are wanted and it is
        // non-empty, else the hour; waits "2 min" and "" give "2 min" followed by the second
        // departure's hour.
        itemView.findViewById<TextView>(R.id.next_departures_times).text = nextDepartures.departures.joinToString(" ") {
            if (displayLastMinutes && !it.departurewait.isNullOrEmpty()) it.departurewait else it.getDepartureHour(context)
        }
    }

    /**
     * Mutable flags collected before build; build copies their current values into the holder.
     */
    class Builder(private val itemView: View) {
        private var showLine = false
        private var displayLastMinutes = true

        fun showLine(value: Boolean) = apply { showLine = value }

        fun displayLastMinutes(value: Boolean) = apply { displayLastMinutes = value }

        /** This row has no traffic icon. */
        fun showTrafficIcon(value: Boolean) = this

        fun build() = NextDepartureViewHolder(itemView, showLine, displayLastMinutes)
    }
}
