/*
 * Base class of the schedules list delegates. It adds a section lookup and a search highlighter
 * shared by the row kinds.
 */
package com.`is`.android.views.schedules.base

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Delegate of one kind of row of the schedules lists. [getSection] tells which section the row
 * belongs to (-1 for none).
 */
abstract class ScheduleAdapterDelegate<I : IScheduleAdapterItem, VH : RecyclerView.ViewHolder> :
    AbsListItemAdapterDelegate<I, IScheduleAdapterItem, VH>() {

    abstract fun getSection(item: IScheduleAdapterItem): Int

    /**
     * Shows [text] in [textView] with the first occurrence of [filterText] (case ignored) in bold.
     */
    fun highlightSearchedText(filterText: String?, text: String, textView: TextView) {
        // A null or empty filter, or no match, gives -1, and the plain text is set without any
        // span.
        val start = if (filterText.isNullOrEmpty()) -1 else text.indexOf(filterText, ignoreCase = true)
        if (start < 0) {
            textView.text = text
            return
        }
        val spannable = SpannableString(text)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + filterText!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }
}
