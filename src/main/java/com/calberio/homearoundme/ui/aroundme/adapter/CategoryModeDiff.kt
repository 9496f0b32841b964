/*
 * Lets a RecyclerView list adapter work out which category buttons moved or changed, so that only
 * those buttons bind again.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.homearoundme.data.model.aroundme.list.category.CategoryItem

/**
 * The category buttons of around me: one button per category; it binds again when its position or
 * selected state changed.
 */
internal object Diff : DiffUtil.ItemCallback<CategoryItem.Mode>() {
    /**
     * A button is identified by its category alone, so a category whose position changes is
     * treated as a move rather than as a removal plus an insert.
     */
    override fun areItemsTheSame(oldItem: CategoryItem.Mode, newItem: CategoryItem.Mode): Boolean =
        oldItem.category == newItem.category

    override fun areContentsTheSame(oldItem: CategoryItem.Mode, newItem: CategoryItem.Mode): Boolean =
        oldItem == newItem
}
