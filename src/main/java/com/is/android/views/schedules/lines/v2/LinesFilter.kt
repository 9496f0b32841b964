/*
 * Runs the lines search of a LinesAdapter. performFiltering builds the matching rows on the worker
 * thread that android.widget.Filter uses. publishResults then hands them to the adapter as its
 * filtered data on the main thread and redraws the whole list.
 */
package com.`is`.android.views.schedules.lines.v2

import android.widget.Filter
import com.`is`.android.tools.StringTools
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import java.util.Locale

/**
 * Filters the lines of [adapter] on their short or long name, accents and case ignored. An empty
 * text gives back every line.
 */
class LinesFilter(
    private val adapter: LinesAdapter<out IScheduleAdapterItem>,
    private val linesView: ILinesView
) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val refined = normalize(constraint?.toString().orEmpty())
        // Uses the full list when it is filled, else the shown lines, so each new text searches
        // everything again rather than the last result.
        val source = adapter.allLines.ifEmpty { adapter.lines }
        val values = if (refined.isEmpty()) {
            source
        } else {
            source.filter { item ->
                val line = (item as? LinesAdapterItem)?.line ?: return@filter false
                normalize(line.sname.orEmpty()).contains(refined) || normalize(line.lname.orEmpty()).contains(refined)
            }
        }
        return FilterResults().apply {
            this.values = values
            count = values.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Null or non-list results change nothing.
        val values = results?.values as? List<Nothing> ?: return
        adapter.setFilteredData(values)
        adapter.notifyDataSetChanged()
    }

    /**
     * Apart from the accent handling, "  Tram A " becomes "tram a".
     */
    private fun normalize(text: String): String =
        StringTools.stripAccents(text).lowercase(Locale.getDefault()).trim()
}
