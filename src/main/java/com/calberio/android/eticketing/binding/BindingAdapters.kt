package com.calberio.android.eticketing.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.calberio.android.eticketing.R
import com.`is`.android.sharedextensions.add
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.isToday
import com.`is`.android.sharedextensions.weekDayMonth
import com.`is`.android.sharedextensions.withoutTime
import java.util.Date

/** Data-binding adapters of the ticketing layouts. */
object BindingAdapters {

    /** A day of the ticketing history: "Today", "Yesterday" or the day's date; nothing without a date. */
    @BindingAdapter("dateFormat")
    @JvmStatic
    fun dateFormat(textView: TextView, date: Date?) {
        textView.text = when {
            date == null -> null
            date.isToday() -> textView.context.getString(R.string.mTicket_today)
            date.withoutTime() == Date().withoutTime().add(CalendarType.DAY, -1) -> textView.context.getString(R.string.mTicket_yesterday)
            else -> date.weekDayMonth()
        }
    }
}
