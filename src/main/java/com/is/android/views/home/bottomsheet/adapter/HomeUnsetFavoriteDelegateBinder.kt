/*
 * Fills a row for a favorite that is not yet set: writes an accessibility description formatted
 * from a resource whose argument is the item's own title resource resolved to text, binds the item
 * to the view, then applies card options when present. The description is stored on the item
 * before binding.data is assigned, so the binding receives the item with it already set.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.R
import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.databinding.HomeBottomSheetItemUnsetFavoriteBinding

internal class HomeUnsetFavoriteDelegateBinder(private val holder: AdapterDelegateViewBindingViewHolder<UnsetFavorite, HomeBottomSheetItemUnsetFavoriteBinding>) :
    (List<Any>) -> Unit {

    override fun invoke(it: List<Any>) {
        holder.let { safeHolder ->
            holder.item.accessibilityDescription = holder.context.getString(R.string.home_bottom_sheet_favorite_item_description_undefined, holder.context.getString(holder.item.titleRes))

            // Init the common binding
            safeHolder.binding.data = holder.item

            // Null card options leave the container as it is.
            safeHolder.item.cardOptions?.let { options ->
                options.applyOptionsToView(safeHolder.binding.itemContainer)
            }
        }
    }
}
