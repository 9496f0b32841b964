/*
 * Keeps its item list by replacing it, never by changing it in place. setItems swaps in a new list
 * and redraws every row, and removeItem swaps in a copy without the item and animates only that
 * row.
 */
package com.`is`.android.views.favorites.favoritelines

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine

/** The favourite lines of [FavoriteLinesListFragment], in their order; a row is drawn by the delegates of [manager]. */
@JvmSuppressWildcards
class FavoriteLinesAdapter(
    manager: AdapterDelegatesManager<List<IFavoriteLine<*>>>,
    items: List<IFavoriteLine<*>>,
) : ListDelegationAdapter<List<IFavoriteLine<*>>>(manager) {

    init {
        // Assigning items calls the overridden setItems below.
        this.items = items
    }

    override fun setItems(items: List<IFavoriteLine<*>>?) {
        super.setItems(items.orEmpty())
        notifyDataSetChanged()
    }

    fun getItem(position: Int): IFavoriteLine<*>? = items?.getOrNull(position)

    fun removeItem(item: IFavoriteLine<*>) {
        val items = items.orEmpty()
        val position = items.indexOf(item)
        // An item that is not in the list is ignored.
        if (position < 0) return
        // Minus drops only the first element equal to item, which is the one at the position found
        // above.
        super.setItems(items - item)
        notifyItemRemoved(position)
    }
}
