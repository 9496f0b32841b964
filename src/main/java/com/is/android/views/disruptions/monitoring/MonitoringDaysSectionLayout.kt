/*
 * Converts between day names and a string of seven 0/1 flags, and turns that string into a
 * readable title. toWeekString walks DAYS in order, and getSectionTitle maps each flag's position
 * through CALENDAR_DAYS to the locale's short day names.
 */
package com.`is`.android.views.disruptions.monitoring

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.`is`.android.R
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The days of a traffic alert time slot. A week is written as seven 0/1 flags from Monday to
 * Sunday ("1111100": Monday to Friday).
 */
class MonitoringDaysSectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Fixes the flag order: position 0 is Monday and position 6 is Sunday.
         */
        private val DAYS = listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")
        /**
         * Same order as DAYS, written as Calendar constants, because those constants index the
         * weekday arrays of DateFormatSymbols.
         */
        private val CALENDAR_DAYS = listOf(
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
        )

        /** The week flags of these day names ("MONDAY"...); unknown names are ignored. */
        @JvmStatic
        fun toWeekString(days: List<String>?): String {
            // Names are compared upper-cased, so ["friday", "MONDAY"] gives "1000100", and a null
            // list gives "0000000".
            val upper = days.orEmpty().map { it.uppercase() }
            return DAYS.joinToString("") { if (it in upper) "1" else "0" }
        }

        /** "Every day", "Monday to Friday", "Weekend", else the short names of the days, in order. */
        @JvmStatic
        fun getSectionTitle(week: String, context: Context): String = when (week) {
            "1111111" -> context.getString(R.string.network_monitoring_every_day)
            "1111100" -> context.getString(R.string.network_monitoring_weekdays)
            "0000011" -> context.getString(R.string.network_monitoring_weekend)
            else -> {
                val names = DateFormatSymbols.getInstance().shortWeekdays
                // Only '1' counts as on, so "1010000" gives "Mon, Wed" in an English locale.
                week.mapIndexedNotNull { index, flag -> if (flag == '1') names[CALENDAR_DAYS[index]] else null }
                    .joinToString(", ")
            }
        }
    }
}
