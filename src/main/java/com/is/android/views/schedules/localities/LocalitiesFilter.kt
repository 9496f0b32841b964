/*
 * Narrows the localities list to a typed query. performFiltering normalizes the query and every
 * locality name the same way, then keeps the names that contain the query as new items.
 * publishResults hands those items back to the adapter as its filtered data.
 */
package com.`is`.android.views.schedules.localities

import android.content.Context
import android.widget.Filter
import com.`is`.android.tools.StringTools
import com.`is`.android.views.schedules.base.IScheduleAdapterItem
import java.util.Locale

/**
 * Filters the localities shown by [adapter] on their names (accents and case ignored).
 */
class LocalitiesFilter(private val adapter: LocalitiesAdapter<out IScheduleAdapterItem>, context: Context) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null or empty query normalizes to "", which every name contains, so all localities
        // pass.
        val wanted = normalize(constraint?.toString().orEmpty())
        // Only LocalitiesAdapterItem rows are considered; each match is copied with the normalized
        // query as its third argument, and a locality without a name matches only the empty query.
        val found = adapter.items.orEmpty().filterIsInstance<LocalitiesAdapterItem>()
            .filter { normalize(it.locality?.name.orEmpty()).contains(wanted) }
            .map { LocalitiesAdapterItem(it.type, it.locality, wanted) }
        return FilterResults().apply {
            values = found
            count = found.size
        }
    }

    /**
     * The adapter's type argument is lost behind the out projection, so it is cast back before
     * setting the rows; a missing or mistyped result becomes an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        (adapter as LocalitiesAdapter<IScheduleAdapterItem>).setFilteredData(results.values as? List<IScheduleAdapterItem> ?: emptyList())
    }

    /**
     * Accents are stripped before lowercasing, so "É" and "e" compare equal.
     */
    private fun normalize(text: String) = StringTools.stripAccents(text).lowercase(Locale.getDefault())
}
