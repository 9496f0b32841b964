/*
 * DiffUtil callback for search rows: areItemsTheSame decides whether a row kept its identity,
 * areContentsTheSame whether that row must be rebound.
 */
package com.calberio.search.ui

import androidx.recyclerview.widget.DiffUtil
import com.calberio.search.data.place.model.SearchItem

/**
 * Compares search rows the way each SearchItem subtype says: same item by isTheSameAs, unchanged
 * by hasTheSameContentAs.
 */
internal class SearchItemDiff : DiffUtil.ItemCallback<SearchItem>() {
    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem.isTheSameAs(newItem)

    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem) = oldItem.hasTheSameContentAs(newItem)
}
