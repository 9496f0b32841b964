/*
 * DiffUtil first matches old and new rows with areItemsTheSame, then calls areContentsTheSame only
 * for matched pairs to decide whether to rebind. Both decisions are delegated to the old item's
 * own rules.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.calberio.core.feature.home.HomeItem

/** Rows are compared as each [HomeItem] says: [HomeItem.isTheSameAs], [HomeItem.hasTheSameContentAs]. */
object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    /**
     * The old item decides, so the rule of the old item's class applies even when the new item is
     * of another type.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean =
        oldItem.isTheSameAs(newItem)

    /**
     * The lint check on equality in content comparisons is silenced here; the actual rule lives in
     * each item's hasTheSameContentAs.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean =
        oldItem.hasTheSameContentAs(newItem)
}
