/*
 * Models a time of day with no date, ordered field by field. The parse functions read a full klock
 * DateTimeTz and keep only hours, minutes, seconds and milliseconds, and the OrNull variants turn
 * any parse exception into null. Adding a Duration carries each unit into the next and wraps at 24
 * hours, returning the overflow as a day count.
 */
package com.calberio.ktulu.schedules.model

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTimeTz
import com.soywiz.klock.parse
import kotlin.time.Duration

data class LocalTime(val hour: Int, val minute: Int, val second: Int = 0, val milliseconds: Int = 0) : Comparable<LocalTime> {

    companion object {
        /**
         * Each access builds a new instance.
         */
        val noon: LocalTime get() = LocalTime(12, 0, 0, 0)
        val midnight: LocalTime get() = LocalTime(0, 0, 0, 0)
        /**
         * Holds one DateFormat per pattern, built the first time parse sees that pattern and
         * reused after that.
         */
        private val formatCache = mutableMapOf<String, DateFormat>()

        /**
         * @return LocalTime from ISO8601 string. Format : 2013-05-31T09:08:49+02:00
         */
        fun parseFullDate(iso8601: String) : LocalTime {
            // The date and offset of the parsed value are discarded.
            val dateTime = DateFormat.FORMAT1.parse(iso8601)
            return LocalTime(
                hour = dateTime.hours,
                minute = dateTime.minutes,
                second = dateTime.seconds,
                milliseconds = dateTime.milliseconds
            )
        }

        fun parse(pattern : String, date : String) : LocalTime {
            // getOrPut stores the format only after the DateFormat constructor succeeds.
            val format = formatCache.getOrPut(pattern) { DateFormat(pattern) }
            val dateTime = format.parse(date)
            return LocalTime(
                hour = dateTime.hours,
                minute = dateTime.minutes,
                second = dateTime.seconds,
                milliseconds = dateTime.milliseconds
            )
        }

        /**
         * Same as [parseFullDate] but will return null if parsing fail
         * @return LocalTime from ISO8601 string. Format : 2013-05-31T09:08:49+02:00
         */
        fun parseFullDateOrNull(iso8601: String) : LocalTime?{
            // Any exception thrown while parsing becomes null.
            return runCatching {
                parseFullDate(iso8601)
            }.getOrNull()
        }

        fun parseOrNull(pattern : String, date : String) : LocalTime? {
            return runCatching {
                parse(pattern, date)
            }.getOrNull()
        }
    }

    /**
     * Orders by hour, then minute, second and milliseconds, so 10:05 comes before 10:30 because
     * the hours tie and 5 < 30.
     */
    override fun compareTo(other: LocalTime): Int = when {
        hour.compareTo(other.hour).let { it != 0 } -> hour.compareTo(other.hour)
        minute.compareTo(other.minute).let { it != 0 } -> minute.compareTo(other.minute)
        second.compareTo(other.second).let { it != 0 } -> second.compareTo(other.second)
        else -> milliseconds.compareTo(other.milliseconds)
    }

    /**
     * @return the resulting time and the number of days carried over
     */
    operator fun plus(duration: Duration): Pair<LocalTime, Int> {
        val hoursDuration = duration.inWholeHours
        // Each unit subtracts the larger units already taken, so 1h30m30s gives hours 1, minutes
        // 90 - 60 = 30 and seconds 5430 - 3600 - 1800 = 30.
        val minutesDuration = duration.inWholeMinutes - hoursDuration * 60L
        val secondsDuration = duration.inWholeSeconds - hoursDuration * 60L * 60L - minutesDuration * 60L
        val millisecondsDuration = duration.inWholeMilliseconds - hoursDuration * 60L * 60L * 1000L - minutesDuration * 60L * 1000L - secondsDuration * 1000L
        val millisecondsTotal = milliseconds + millisecondsDuration
        // At each unit the remainder stays and the quotient carries upward: 23:30 plus 45 minutes
        // gives minutes 75 → 15 with 1 hour carried, then hours 24 → 0, so the result is 00:15
        // with 1 extra day.
        val millisecondsResult = millisecondsTotal % 1000
        val extraSecondFromMilliseconds = (millisecondsTotal - millisecondsResult) / 1000
        val secondsResult = (second + secondsDuration + extraSecondFromMilliseconds) % 60
        val extraMinutes = (second + secondsDuration + extraSecondFromMilliseconds - secondsResult) / 60
        val minutesResult = (minute + minutesDuration + extraMinutes) % 60
        val extraHours = (minute + minutesDuration + extraMinutes - minutesResult) / 60
        val hoursResult = (hour + hoursDuration + extraHours) % 24
        val extraDays = (hour + hoursDuration + extraHours - hoursResult) / 24
        return LocalTime(hoursResult.toInt(), minutesResult.toInt(), secondsResult.toInt(), millisecondsResult.toInt()) to extraDays.toInt()
    }
}
