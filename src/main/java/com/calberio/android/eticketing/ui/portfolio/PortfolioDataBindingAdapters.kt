package com.calberio.android.eticketing.ui.portfolio

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.calberio.android.eticketing.R
import java.text.DateFormat
import java.util.Date

/** Data-binding adapters of the wallet's ticket rows. */
object PortfolioDataBindingAdapters {

    /** "Valid until" and the day and time a ticket expires; nothing without a date. */
    @BindingAdapter("productExpiration")
    @JvmStatic
    fun bindProductExpiration(textView: TextView, expiration: Date?) {
        textView.text = expiration?.let {
            textView.context.getString(R.string.mTicket_end_of_validity) + " " +
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(it)
        }
    }
}
