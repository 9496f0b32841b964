/*
 * Models a list's category header row as one item holding its filter modes, so list diffing treats
 * any two headers as the same row and redraws only when their modes differ.
 */
package com.calberio.homearoundme.data.model.aroundme.list.category

import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.model.core.data.layouts.ProximityFilters

data class CategoryItem(val items: List<Mode>) : ListItem() {
    override val id: String
        get() = "categoryHeader"

    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is CategoryItem
            && id == newItem.id

    override fun hasTheSameContentAs(newItem: ListItem): Boolean {
        if (newItem is CategoryItem) {
            if (this.items.size != newItem.items.size) return false
            // Modes are compared by position with data-class equality, so a change in
            // selectedState alone counts as changed content.
            repeat(this.items.size) { pos ->
                if (this.items[pos] != newItem.items[pos]) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }


    data class Mode(val category: ProximityFilters.Category, val position: Int, var selectedState: Boolean? = null)
}
