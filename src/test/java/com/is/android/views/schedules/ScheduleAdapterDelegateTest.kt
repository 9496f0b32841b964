/*
 * Calls the inherited highlightSearchedText on a bare ScheduleAdapterDelegate subclass and
 * inspects the TextView it writes to. The subclass's abstract members are stubbed because only the
 * highlighting is under test. Both tests reuse one TextView, so each assertion reads what the
 * latest call set.
 */
package com.`is`.android.views.schedules

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import com.`is`.android.views.schedules.base.ScheduleAdapterDelegate
import com.`is`.android.views.schedules.base.ScheduleAdapterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Schedules search lists: the searched text is shown in bold in the found names. */
@RunWith(RobolectricTestRunner::class)
class ScheduleAdapterDelegateTest {

    /**
     * These stubs are never reached by these tests; onCreateViewHolder throws so that any
     * accidental use shows up.
     */
    private val delegate = object : ScheduleAdapterDelegate<ScheduleAdapterItem, RecyclerView.ViewHolder>() {
        override fun getSection(item: IScheduleAdapterItem) = -1
        override fun isForViewType(item: IScheduleAdapterItem, items: MutableList<IScheduleAdapterItem>, position: Int) = false
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = throw UnsupportedOperationException()
        override fun onBindViewHolder(item: ScheduleAdapterItem, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
    }
    private val textView = TextView(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun searchedTextIsBoldWhateverItsCase() {
        // Lower-case "gare" matches "Gare" in "Part-Dieu Gare". The 10-character prefix "Part-Dieu
        // " puts the match at index 10, and the exclusive end of 14 covers exactly four
        // characters.
        delegate.highlightSearchedText("gare", "Part-Dieu Gare", textView)
        val text = textView.text as Spanned
        // single() fails if the text carries no StyleSpan or more than one.
        val span = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        assertEquals(10, text.getSpanStart(span))
        assertEquals(14, text.getSpanEnd(span))
    }

    @Test
    fun nameWithoutTheSearchedTextIsShownPlain() {
        delegate.highlightSearchedText("tram", "Bellecour", textView)
        assertEquals("Bellecour", textView.text.toString())
        // Passes whether the text is plain or a Spanned with no StyleSpan across its nine
        // characters, "Bellecour" being nine long.
        assertFalse(textView.text is Spanned && (textView.text as Spanned).getSpans(0, 9, StyleSpan::class.java).isNotEmpty())
        // A null search leaves the name as given.
        delegate.highlightSearchedText(null, "Bellecour", textView)
        assertTrue(textView.text.toString() == "Bellecour")
    }
}
