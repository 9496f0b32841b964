/*
 * Treats two items as the same row only when they are equal, and then also as unchanged. Any
 * change to an item therefore makes DiffUtil remove the old row and insert a new one rather than
 * update it in place.
 */
package com.calberio.core.util.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items by equality: equal items are the same row with the same content.
 */
open class DiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
