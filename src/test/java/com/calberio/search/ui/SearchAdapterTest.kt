/*
 * Puts the adapter from searchAdapter in a RecyclerView inside a bare AppCompatActivity under
 * Robolectric, then sets its items to the single NoResult entry. It drains the main looper and
 * measures and lays out the list by hand, so that a row view exists. The check compares the first
 * row's title and description TextViews with the string resources.
 */
package com.calberio.search.ui

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.search.R
import com.calberio.search.data.place.model.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Place search: a search that finds nothing shows the no-result row with its texts. */
@RunWith(RobolectricTestRunner::class)
class SearchAdapterTest {

    @Test
    fun nothingFoundShowsTheNoResultRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The three callbacks do nothing; this test only renders.
        val adapter = searchAdapter(activity, {}, {}, {})
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.items = listOf(SearchItem.NoResult)
        // Draining the looper lets any posted update land first. Without the measure and layout
        // calls that follow, the list would have no child at index 0.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        val row = list.getChildAt(0)
        assertEquals(activity.getString(R.string.search_no_result_header), row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.search_no_result_message), row.findViewById<TextView>(R.id.description).text.toString())
    }
}
