/*
 * Fills a recent-item row: builds an accessibility description from a resource label plus the
 * item's title, hands the item to the data binding, then applies optional card options to the
 * container.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.R
import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.databinding.HomeBottomSheetItemRecentBinding

internal class HomeRecentDelegateBinder(private val holder: AdapterDelegateViewBindingViewHolder<Recent, HomeBottomSheetItemRecentBinding>) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        val contentDescription = holder.context.getString(R.string.home_bottom_sheet_recent_item_description)
        // The description is written onto the item itself before binding.data is assigned, so it
        // is already set when the binding receives the item, e.g. label, space, title, full stop.
        holder.item.accessibilityDescription = "$contentDescription ${holder.item.title}."

        holder.binding.data = holder.item

        holder.item.cardOptions?.let { options ->
            options.applyOptionsToView(holder.binding.itemContainer)
        }
    }
}
