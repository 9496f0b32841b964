package com.`is`.android.sharedextensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * The Calendar fields that add and set change.
 */
enum class CalendarType(val field: Int) {
    YEAR(Calendar.YEAR),
    MONTH(Calendar.MONTH),
    DAY(Calendar.DAY_OF_MONTH),
    HOUR(Calendar.HOUR_OF_DAY),
    MINUTE(Calendar.MINUTE),
    SECOND(Calendar.SECOND),
    MILLISECOND(Calendar.MILLISECOND)
}

private inline fun Date.edit(block: Calendar.() -> Unit): Date =
    Calendar.getInstance().apply { time = this@edit; block() }.time

fun Date.add(type: CalendarType, amount: Int): Date = edit { add(type.field, amount) }

fun Date.set(type: CalendarType, value: Int): Date = edit { set(type.field, value) }

/**
 * Rounds the minutes to a multiple of |multiplier|: up when multiplier is positive, down when it is
 * negative. A time already on a multiple is kept.
 */
fun Date.roundMinutesToMultiplier(multiplier: Int): Date {
    if (multiplier == 0) return this
    val step = kotlin.math.abs(multiplier)
    return edit {
        val minutes = get(Calendar.MINUTE)
        val rest = minutes % step
        if (rest != 0) {
            set(Calendar.MINUTE, if (multiplier > 0) minutes - rest + step else minutes - rest)
        }
    }
}

fun Date.withoutMillis(): Date = edit { set(Calendar.MILLISECOND, 0) }

fun Date.withoutTime(): Date = edit {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * The calendar day that a date picker gives as UTC milliseconds at its start, at its start in the
 * device's time zone.
 */
fun Long.utcDayToLocalDay(): Date {
    val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = this@utcDayToLocalDay }
    return GregorianCalendar(utcDay[Calendar.YEAR], utcDay[Calendar.MONTH], utcDay[Calendar.DAY_OF_MONTH]).time
}

/**
 * This day at the time of day of [time].
 */
infix fun Date.atTime(time: Date): Date {
    val source = Calendar.getInstance().apply { this.time = time }
    return edit {
        set(Calendar.HOUR_OF_DAY, source.get(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, source.get(Calendar.MINUTE))
        set(Calendar.SECOND, source.get(Calendar.SECOND))
        set(Calendar.MILLISECOND, source.get(Calendar.MILLISECOND))
    }
}

private fun Date.dayOffsetFromToday(): Long =
    (withoutTime().time - Date().withoutTime().time).let { Math.round(it / 86_400_000.0) }

fun Date.isToday(): Boolean = dayOffsetFromToday() == 0L

fun Date.isTomorrow(): Boolean = dayOffsetFromToday() == 1L

val Date.isYesterday: Boolean
    get() = dayOffsetFromToday() == -1L

fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(format, locale).format(this)

/** The date as web services take it: [format] in the US locale. */
fun Date.toStringWS(format: String): String = toString(format, Locale.US)

/** "14:05" */
fun Date.timeHourMinutes(): String = toString("HH:mm")

/** "14 déc." */
fun Date.dayMonth(): String = toString("d MMM")

/** "décembre 2026" */
fun Date.monthYear(): String = toString("MMMM yyyy")

/** "lun. 14 déc." */
fun Date.weekDayMonth(): String = toString("EEE d MMM")

/** "lundi 14 décembre", for screen readers. */
fun Date.weekDayMonthAccessible(): String = toString("EEEE d MMMM")

/** The date alone in the given java.text.DateFormat style (SHORT, MEDIUM, LONG, FULL). */
fun Date.toStandardDateString(style: Int): String = DateFormat.getDateInstance(style).format(this)

private const val ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssXXX"
private const val ISO_8601_EXPANDED = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

fun Date.toIso8601String(): String = toString(ISO_8601, Locale.US)

fun Date.toIso8601ExpandedString(): String = toString(ISO_8601_EXPANDED, Locale.US)

fun String.toDateFromFormatOrNull(format: String, timeZone: TimeZone? = null): Date? =
    runCatching {
        SimpleDateFormat(format, Locale.US).apply {
            isLenient = false
            timeZone?.let { this.timeZone = it }
        }.parse(this)
    }.getOrNull()

/** "2023-06-01T12:30:00Z" or with an offset; null when it is not such a date. */
fun String.toDateFromIso8601(): Date? = toDateFromFormatOrNull(ISO_8601) ?: toDateFromFormatOrNull(ISO_8601_EXPANDED)

/** "2023-06-01T12:30:00.000+02:00", also read without the milliseconds. */
fun String.toDateFromIso8601Expanded(): Date? = toDateFromFormatOrNull(ISO_8601_EXPANDED) ?: toDateFromFormatOrNull(ISO_8601)
