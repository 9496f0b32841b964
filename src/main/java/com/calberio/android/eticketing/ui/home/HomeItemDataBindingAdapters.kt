/*
 * Data-binding adapter that renders a home ticket's count and label as HTML text.
 */
package com.calberio.android.eticketing.ui.home

import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.calberio.android.eticketing.data.home.HomeTicket
import com.calberio.core.R

internal object HomeItemDataBindingAdapters {

    @BindingAdapter("homeTicketName")
    @JvmStatic
    fun bindHomeTicketName(textView: AppCompatTextView, ticket: HomeTicket) {
        // The format gets the count, an "s" suffix only when howMany exceeds 1, and the label. For
        // example, 2 tickets give "2" and "s". The result is parsed as HTML so that markup in the
        // resource is rendered.
        textView.context.getString(
            R.string.home_ticketing_count_display,
            ticket.howMany.toString(),
            if (ticket.howMany > 1) "s" else "",
            ticket.label
        ).also {
            textView.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
