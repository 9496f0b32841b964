/*
 * DiffUtil item callback that hands identity, content equality and change payloads to ListItem's
 * own methods, so RecyclerView diffing follows whatever rules each ListItem type defines.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import androidx.recyclerview.widget.DiffUtil

import com.calberio.feature.interop.homearoundme.model.ListItem

internal object AroundMeDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.isTheSameAs(newItem)

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.hasTheSameContentAs(newItem)

    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? =
        oldItem.getChangePayloadFor(newItem)
}
