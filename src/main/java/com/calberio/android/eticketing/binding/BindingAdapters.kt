/*
 * Layout attributes call these static adapters whenever a bound value changes. Each adapter writes
 * one view property from a nullable value, and each treats null as the empty or hidden state.
 * Dates become relative day labels. The two lock adapters read the same isLockedBySupport flag, so
 * the hourglass and the message always appear together. Image and HTML text are handed to Coil and
 * to the platform Html parser.
 */
package com.calberio.android.eticketing.binding

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import coil.load
import coil.transform.RoundedCornersTransformation
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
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
        // The cases are tried from top to bottom, so a date of today never reaches the yesterday
        // test, and a null date clears any text left from an earlier binding.
        textView.text = when {
            date == null -> null
            date.isToday() -> textView.context.getString(R.string.mTicket_today)
            // Both sides go through withoutTime, so only the day is compared. A date at 23:50 on
            // the day before today matches, while one from two days back falls through to
            // weekDayMonth.
            date.withoutTime() == Date().withoutTime().add(CalendarType.DAY, -1) -> textView.context.getString(R.string.mTicket_yesterday)
            else -> date.weekDayMonth()
        }
    }

    /** The hourglass of a ticket held on another support: shown while that lock lasts. */
    @BindingAdapter("displayLock")
    @JvmStatic
    fun displayLock(view: View, contract: PortfolioItem?) {
        // A null contract counts as not locked. GONE removes the view from the layout instead of
        // leaving an empty gap.
        view.visibility = if (contract?.isLockedBySupport == true) View.VISIBLE else View.GONE
    }

    /** The message of a ticket held on another support; removed otherwise. */
    @BindingAdapter("displayLockedMessage")
    @JvmStatic
    fun displayLockedMessage(textView: TextView, contract: PortfolioItem?) {
        // The flag is computed once, so the text and the visibility always agree. A view rebound
        // from a locked ticket to an unlocked one loses both its message and its space.
        val locked = contract?.isLockedBySupport == true
        textView.text = if (locked) textView.context.getString(R.string.mTicket_locked_message) else null
        textView.visibility = if (locked) View.VISIBLE else View.GONE
    }

    /** The selection button of a ticket: usable only for a ticket that can be selected. */
    @BindingAdapter("enableContract")
    @JvmStatic
    fun enableContract(view: View, contract: PortfolioItem?) {
        // A missing contract, or one that is not selectable, disables the view.
        view.isEnabled = contract?.isSelectable == true
    }

    /** The picture of a ticket, loaded from its URL with rounded corners. */
    @BindingAdapter("imageUrl", "cornerRadius")
    @JvmStatic
    fun setImageDrawable(imageView: ImageView, url: String?, cornerRadius: Float) {
        // The two attributes are declared together, so the adapter runs only when a layout sets
        // both. The single radius applies to all four corners.
        imageView.load(url) { transformations(RoundedCornersTransformation(cornerRadius)) }
    }

    /** A text that may hold HTML markup. */
    @BindingAdapter("htmlText")
    @JvmStatic
    fun setText(textView: TextView, text: String?) {
        // COMPACT mode separates block elements with one line break. A null text clears the view.
        textView.text = text?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }
    }
}
