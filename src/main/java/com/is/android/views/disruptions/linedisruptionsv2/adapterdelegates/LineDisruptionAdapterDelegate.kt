/*
 * Builds a RecyclerView adapter that diffs new lists on a background thread through
 * AsyncListDiffer and binds each item's title and message into one row layout.
 */
package com.`is`.android.views.disruptions.linedisruptionsv2.adapterdelegates

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.`is`.android.R

/** The list of a line's disruptions: each with its title and message. */
fun lineDisruptionAdapter(): AsyncListDifferDelegationAdapter<LineDisruptionItem> =
    AsyncListDifferDelegationAdapter(
        object : DiffUtil.ItemCallback<LineDisruptionItem>() {
            // Identity is the disruption id, so an edited disruption that keeps its id is animated
            // as a change, not as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: LineDisruptionItem, newItem: LineDisruptionItem) =
                oldItem.disruption.id == newItem.disruption.id

            // Data class equality, which compares the wrapped disruptions with their own equals.
            override fun areContentsTheSame(oldItem: LineDisruptionItem, newItem: LineDisruptionItem) = oldItem == newItem
        },
        adapterDelegate<LineDisruptionItem, LineDisruptionItem>(R.layout.line_disruption_item) {
            // The views are looked up once per view holder, not on each bind.
            val title = findViewById<TextView>(R.id.line_disruption_title)
            val message = findViewById<TextView>(R.id.line_disruption_message)
            bind {
                title.text = item.disruption.title
                message.text = item.disruption.message
            }
        }
    )
