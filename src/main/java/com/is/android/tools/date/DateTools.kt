/*
 * Date parsing and formatting for the Java screens. Display formats use a new SimpleDateFormat in
 * the default locale on every call. ISO 8601 text is read in the US locale, first without and then
 * with milliseconds. The readers give null for text they cannot read, except parseISO8601Date,
 * which falls back to the current time. So the String overloads of getTimeFormatted and
 * getWeekDayAndDateFormatted show the current moment for unreadable text but an empty string for
 * null.
 */
package com.`is`.android.tools.date

import android.content.Context
import androidx.annotation.StringRes
import com.`is`.android.sharedextensions.toStringWS
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates as the backends send them (ISO 8601 text) and as the screens show them.
 */
object DateTools {

    /**
     * Z reads and writes the offset as +0200, not in the +02:00 form of the XXX patterns used by
     * the Date extensions.
     */
    private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
    private const val ISO_PATTERN_MS = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    /**
     * A fresh formatter on each call, so no SimpleDateFormat is shared between threads.
     */
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    /**
     * Null text gives null without parsing. Only ParseException is caught here.
     */
    private fun parseIso(text: String?, pattern: String): Date? =
        text?.let {
            try {
                SimpleDateFormat(pattern, Locale.US).parse(it)
            } catch (e: ParseException) {
                null
            }
        }

    /** [text] read with [pattern], or null when it does not match. */
    @JvmStatic
    fun getDate(text: String?, pattern: String): Date? =
        text?.let {
            try {
                // The default locale applies, so month and day names in the text must be in that
                // locale's language.
                format(pattern).parse(it)
            } catch (e: ParseException) {
                null
            }
        }

    /** [date] written with [pattern]; empty for no date. */
    @JvmStatic
    fun getDateAsString(date: Date?, pattern: String): String = date?.let { format(pattern).format(it) }.orEmpty()

    /** [date], read with [inputPattern], written with [outputPattern]; empty when it can't be read. */
    @JvmStatic
    fun getReadableDateAsString(date: String?, inputPattern: String, outputPattern: String, context: Context): String =
        getDateAsString(getDate(date, inputPattern), outputPattern)

    /** As the other form, with the output pattern in a string resource. */
    @JvmStatic
    fun getReadableDateAsString(date: String?, inputPattern: String, @StringRes outputPattern: Int, context: Context): String =
        getReadableDateAsString(date, inputPattern, context.getString(outputPattern), context)

    /** An ISO 8601 text (with or without milliseconds) as a date; now when it can't be read. */
    @JvmStatic
    fun parseISO8601Date(text: String?): Date = parseIso(text, ISO_PATTERN) ?: parseIso(text, ISO_PATTERN_MS) ?: Date()

    /** [date] in ISO 8601 ("2024-05-01T08:30:00+0200"). */
    @JvmStatic
    fun formatDateIso8601(date: Date?): String = date?.toStringWS(ISO_PATTERN).orEmpty()

    /** The time of day of [date], "HH:mm". */
    @JvmStatic
    fun getHours(date: Date): String = getDateAsString(date, "HH:mm")

    /** The time of day of an ISO 8601 date, "HH:mm". */
    @JvmStatic
    fun getTimeFormatted(date: String?): String = getDateAsString(date?.let { parseISO8601Date(it) }, "HH:mm")

    /**
     * The Date overload, where null gives an empty string through getDateAsString.
     */
    @JvmStatic
    fun getTimeFormatted(date: Date?): String = getDateAsString(date, "HH:mm")

    /** The week day and the date of an ISO 8601 date, "Monday 5 May". */
    @JvmStatic
    fun getWeekDayAndDateFormatted(date: String?): String =
        getWeekDayAndDateFormatted(date?.let { parseISO8601Date(it) })

    /**
     * Only the first letter is capitalized, so "lundi 5 mai" becomes "Lundi 5 mai".
     */
    @JvmStatic
    fun getWeekDayAndDateFormatted(date: Date?): String =
        getDateAsString(date, "EEEE d MMMM").replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /**
     * The name of a week day numbered from 1 (Monday) to 7 (Sunday), short ("Mon") when [short];
     * empty for another number.
     */
    @JvmStatic
    fun getWeekDayById(day: Int, short: Boolean): String {
        // Any number outside 1 to 7, such as 0 or 8, gives an empty string instead of an index
        // error.
        if (day !in 1..7) return ""
        val symbols = DateFormatSymbols.getInstance(Locale.getDefault())
        // Calendar numbers the days from Sunday (1) to Saturday (7).
        val calendarDay = if (day == 7) Calendar.SUNDAY else day + 1
        // Example: day 1 (Monday) maps to Calendar.MONDAY, which is 2, and day 7 maps to
        // Calendar.SUNDAY, which is 1. The symbol arrays are indexed by these constants, with
        // entry 0 unused.
        val name = if (short) symbols.shortWeekdays[calendarDay] else symbols.weekdays[calendarDay]
        return name.replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }
}
