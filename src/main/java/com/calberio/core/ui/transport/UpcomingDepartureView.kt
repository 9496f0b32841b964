/*
 * Shows one departure as a horizontal row of a real-time symbol and a text, inflated from a
 * binding. The three setSchedule forms only turn their wait into seconds (trimmed text, where a
 * non-number gives null) and all go through show. show picks the text from the real-time status: a
 * fixed string for cancelled or end of service, the info text, or a wait and a clock time in an
 * order that depends on whether the time is real. Border and symbol position can be changed at any
 * time after init has set their defaults.
 */
package com.calberio.core.ui.transport

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calberio.core.R
import com.calberio.core.databinding.UpcomingDepartureBinding
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.model.core.data.place.RealTimeStatus

/**
 * The next departure of a line: the wait ("5 min") or the time of departure, with a symbol when
 * the time is real time, or the state of the departure (cancelled, end of service, an info text).
 */
class UpcomingDepartureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Whether the view is drawn in a frame. */
    enum class BorderType { Enabled, Disabled }

    /** Where the real-time symbol stands: before the text, or above its end. */
    enum class IconPosition { Start, TopRight }

    private val binding: UpcomingDepartureBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = UpcomingDepartureBinding.inflate(LayoutInflater.from(context), this)
        // The defaults are a frame and the symbol before the text; callers may override both after
        // construction.
        setBorderType(BorderType.Enabled)
        setIconPosition(IconPosition.Start)
    }

    fun setBorderType(borderType: BorderType) {
        if (borderType == BorderType.Enabled) {
            setBackgroundResource(R.drawable.core_upcoming_border)
        } else {
            background = null
        }
    }

    fun setIconPosition(iconPosition: IconPosition) {
        // The symbol is detached first so it can be added again at its new place; adding a view
        // that still has a parent throws.
        removeView(binding.symbol)
        when (iconPosition) {
            IconPosition.Start -> {
                // Index 0 puts the symbol before the text, centred vertically on the row.
                addView(binding.symbol, 0)
                gravity = Gravity.CENTER_VERTICAL
            }
            IconPosition.TopRight -> {
                // Appended after the text with top gravity, so the symbol sits above the text's
                // end.
                addView(binding.symbol)
                gravity = Gravity.TOP
            }
        }
    }

    /**
     * Shows a departure: [departurewaitText] is the wait in seconds, [departureTime] the time of
     * departure shown for a theoretic departure; [hideOnTime] hides the whole view for a
     * departure that keeps to its timetable.
     */
    fun setSchedule(
        realTimeStatus: RealTimeStatus,
        status: String?,
        departurewaitText: String?,
        departureTime: String?,
        hideOnTime: Boolean,
    ): Unit = show(realTimeStatus, status, departurewaitText?.trim()?.toLongOrNull(), departureTime, hideOnTime, false)

    /** As the other forms, with the wait [timeInSec] in seconds. */
    fun setSchedule(
        realTimeStatus: RealTimeStatus,
        status: String?,
        timeInSec: Int,
        departureTime: String?,
        hideOnTime: Boolean,
    ): Unit = show(realTimeStatus, status, timeInSec.toLong(), departureTime, hideOnTime, false)

    /**
     * Shows a departure of a timetable; with [displayLastMinute], a departure within the minute
     * reads "Now" instead of its wait.
     */
    fun setSchedule(
        schedule: RealTimeStatus,
        info: CharSequence?,
        departureWait: String?,
        departureHour: String?,
        displayLastMinute: Boolean,
    ): Unit = show(schedule, info, departureWait?.trim()?.toLongOrNull(), departureHour, false, displayLastMinute)

    private fun show(
        status: RealTimeStatus,
        info: CharSequence?,
        waitInSec: Long?,
        departureTime: String?,
        hideOnTime: Boolean,
        displayLastMinute: Boolean,
    ) {
        // Only a theoretic departure with hideOnTime is hidden; every other call makes the view
        // visible again, which matters for reused rows. The timetable form always passes false.
        isVisible = !(hideOnTime && status == RealTimeStatus.THEORETIC)
        // Only real-time departures get the symbol; diverted ones show their wait without it.
        binding.symbol.isVisible = status == RealTimeStatus.REALTIME
        binding.text.text = when (status) {
            RealTimeStatus.CANCELED -> resources.getString(R.string.core_departure_canceled)
            RealTimeStatus.ENDOFSERVICE -> resources.getString(R.string.core_departure_end_of_service)
            RealTimeStatus.DISPLAYINFO -> info ?: ""
            // Real time prefers the wait, so 300 seconds reads "5 min". Without a wait it falls
            // back to the clock time, then to empty text.
            RealTimeStatus.REALTIME, RealTimeStatus.DIVERTED -> waitText(waitInSec, displayLastMinute) ?: departureTime ?: ""
            // A theoretic time prefers the clock time. A null or empty time falls back to the
            // wait, then to empty text.
            RealTimeStatus.THEORETIC, RealTimeStatus.NO_UPDATE ->
                departureTime?.takeIf { it.isNotEmpty() } ?: waitText(waitInSec, displayLastMinute) ?: ""
        }
    }

    private fun waitText(waitInSec: Long?, displayLastMinute: Boolean): CharSequence? = when {
        waitInSec == null -> null
        // With displayLastMinute, any wait under 60 seconds, including zero and negative waits,
        // reads "Now". Otherwise it is formatted with hours as the largest unit and seconds
        // hidden: 40 s gives "0 min", 3900 s gives "1 h 5 min".
        displayLastMinute && waitInSec < 60 -> resources.getString(R.string.core_departure_now)
        else -> CoreFormatTools.formatDurationToDisplay(waitInSec, resources, CoreFormatTools.DurationDepth.Hour, true)
    }
}
