/*
 * Formats seconds as a duration by splitting off days, hours, minutes and seconds with integer
 * division and remainder, writing each non-zero unit with its string resource. It also formats a
 * date as hours and minutes in the default locale. The Int form widens to Long and delegates.
 */
package com.calberio.core.util.date

import android.content.res.Resources
import com.calberio.core.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Durations and times as the app shows them.
 */
object CoreFormatTools {

    /** The largest unit a duration is written in: with [Minute], 75 minutes stay "75 min". */
    enum class DurationDepth { Day, Hour, Minute }

    private const val MINUTE = 60L
    /**
     * In seconds: an hour is 3600 and a day is 86400.
     */
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * Writes [duration] (seconds) as "1 d 2 h 5 min 30 s", from the unit of [durationDepth] down;
     * units that are zero are left out, seconds too when [hideSecondsNumbers]. A negative duration
     * counts as zero, and zero as "0 min".
     */
    @JvmStatic
    @JvmOverloads
    fun formatDurationToDisplay(
        duration: Long,
        resources: Resources,
        durationDepth: DurationDepth = DurationDepth.Day,
        hideSecondsNumbers: Boolean = false,
    ): CharSequence {
        var rest = duration.coerceAtLeast(0)
        val parts = mutableListOf<String>()
        // Units above the depth are not split off, so their seconds stay in rest. At Hour depth,
        // 90000 s gives 25 h, not 1 d 1 h.
        if (durationDepth == DurationDepth.Day) {
            val days = rest / DAY
            rest %= DAY
            if (days > 0) parts += resources.getString(R.string.core_duration_day, days)
        }
        // Minute depth skips hours too, so 4500 s reads as 75 min.
        if (durationDepth != DurationDepth.Minute) {
            val hours = rest / HOUR
            rest %= HOUR
            if (hours > 0) parts += resources.getString(R.string.core_duration_hour, hours)
        }
        val minutes = rest / MINUTE
        // For 93784 s at Day depth: 1 day leaves 7384, 2 hours leave 184, which gives 3 minutes
        // and 4 seconds.
        val seconds = rest % MINUTE
        if (minutes > 0) parts += resources.getString(R.string.core_duration_minute, minutes)
        if (seconds > 0 && !hideSecondsNumbers) parts += resources.getString(R.string.core_duration_second, seconds)
        // Zero, a negative duration, or seconds alone when they are hidden leave the list empty.
        // It then becomes "0 min", so the text is never empty.
        if (parts.isEmpty()) parts += resources.getString(R.string.core_duration_minute, 0L)
        return parts.joinToString(" ")
    }

    @JvmStatic
    @JvmOverloads
    fun formatDurationToDisplay(
        duration: Int,
        resources: Resources,
        durationDepth: DurationDepth = DurationDepth.Day,
        hideSecondsNumbers: Boolean = false,
    ): CharSequence = formatDurationToDisplay(duration.toLong(), resources, durationDepth, hideSecondsNumbers)

    /** The time of day of [date], "HH:mm". */
    @JvmStatic
    fun getHours(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
}
